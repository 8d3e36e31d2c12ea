// Stand-in for the platform's file utilities (the members called).
package gw.pl.util;

import java.io.File;
import java.io.IOException;

public class FileUtil {
  /** A new empty temporary file, deleted when the JVM exits. */
  public static File createDeletableTempFile(String prefix, String suffix) throws IOException {
    File file = File.createTempFile(prefix, suffix);
    file.deleteOnExit();
    return file;
  }
}
