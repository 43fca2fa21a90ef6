package app.setup;

// A link of the hidden-string chains: it decodes nothing and returns its argument unchanged.
public class Formatter {
  public static String format(String text) {
    return text;
  }

  public static String translate(String text) {
    return text;
  }

  public static String wrap(String text) {
    return text;
  }

  public static String unscrambleTextG(String text) {
    return text;
  }

  public static String unscrambleTextH(String text) {
    return text;
  }

  public static String unscrambleTextI(String text) {
    return text;
  }
}
