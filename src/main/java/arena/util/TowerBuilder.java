package arena.util;

// A link of the hidden-string chains: it decodes nothing and returns its argument unchanged.
public class TowerBuilder {
  public static String decodeForward(String text) {
    return text;
  }

  public static String decodeReverse(String text) {
    return text;
  }
}
