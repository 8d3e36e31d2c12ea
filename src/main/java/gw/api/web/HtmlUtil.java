/*
 * Prefixes text with non-breaking spaces so that the indent survives HTML whitespace collapsing.
 */
package gw.api.web;

public class HtmlUtil {
  private static final String NBSP_CHAR = "\u00A0";

  private HtmlUtil() {  }

  public static String indent(String text, int spaces) {
    StringBuilder sb = new StringBuilder(text.length() + spaces);
    // indent("a", 2) gives two NBSP characters followed by "a".
    for(int i=0; i<spaces; ++i) {
      sb.append(NBSP_CHAR);
    }
    sb.append(text);
    return sb.toString();
  }
}
