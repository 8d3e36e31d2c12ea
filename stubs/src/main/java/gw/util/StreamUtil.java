// Stand-in for the platform's stream utilities (the members called).
package gw.util;

import java.nio.charset.StandardCharsets;

public class StreamUtil {
  /** The string's UTF-8 bytes. */
  public static byte[] toBytes(String s) {
    return s.getBytes(StandardCharsets.UTF_8);
  }
}
