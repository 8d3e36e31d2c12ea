// Stand-in for the platform's Gosu marker of members internal to the product.
package gw.lang.ir;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface Internal {
}
