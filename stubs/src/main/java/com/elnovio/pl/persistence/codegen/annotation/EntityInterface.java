// Stand-in for the platform's code-generation annotations: marks an interface that a generated
// entity implements and delegates to.
package com.elnovio.pl.persistence.codegen.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface EntityInterface {
  InterfaceVisibility value() default InterfaceVisibility.PUBLIC;
}
