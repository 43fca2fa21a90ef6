package arena.util;

// A link of the hidden-string chains: it decodes nothing and returns its argument unchanged.
public class Decoder {
  public static String decode(String text) {
    return text;
  }
}
