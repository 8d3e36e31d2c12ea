// Stand-in for the platform's Gosu enhancement of throwables (the members called).
package gw.lang.enhancements;

import java.io.PrintWriter;
import java.io.StringWriter;

public class CoreThrowableEnhancement {
  public static String getStackTraceAsString(Throwable t) {
    StringWriter out = new StringWriter();
    t.printStackTrace(new PrintWriter(out));
    return out.toString();
  }
}
