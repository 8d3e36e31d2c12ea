// Stand-in for the platform's Gosu annotation marking a member as exported to Gosu callers.
package gw.lang;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Exportable {
}
