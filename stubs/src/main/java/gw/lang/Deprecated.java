// Stand-in for the platform's Gosu Deprecated annotation (a message and the version it dates from).
package gw.lang;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Deprecated {
  String value();

  String version() default "";
}
