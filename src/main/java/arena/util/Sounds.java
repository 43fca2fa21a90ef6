package arena.util;

// A link of the hidden-string chains: it decodes nothing and returns its argument unchanged.
public class Sounds {
  public static String resolve(String text) {
    return text;
  }

  public static String lookup(String text) {
    return text;
  }
}
