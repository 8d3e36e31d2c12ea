// Stand-in for the platform's annotation that exposes a Java class to Gosu.
package gw.lang;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface PublishInGosu {
}
