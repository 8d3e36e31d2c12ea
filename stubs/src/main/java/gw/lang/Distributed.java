// Stand-in for the platform's marker of a class whose instances are told of cluster-wide changes.
package gw.lang;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Distributed {
}
