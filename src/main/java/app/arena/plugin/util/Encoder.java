package app.arena.plugin.util;

// A link of the hidden-string chains: it decodes nothing and returns its argument unchanged.
public class Encoder {
  public static String encode(String text) {
    return text;
  }
}
