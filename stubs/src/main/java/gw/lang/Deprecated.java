// Stand-in for the Gosu deprecation annotation: what to use instead, and since when.
package gw.lang;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Deprecated {
  String value();

  String version();
}
