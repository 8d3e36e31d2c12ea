// Stand-in for the platform's Gosu deprecation marker, with the reason and the version.
package gw.lang;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Deprecated {
  String value();

  String version() default "";
}
