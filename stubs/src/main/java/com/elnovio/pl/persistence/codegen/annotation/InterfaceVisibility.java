// Stand-in for the platform's code-generation annotations.
package com.elnovio.pl.persistence.codegen.annotation;

public enum InterfaceVisibility {
  PUBLIC, INTERNAL, DOMAIN
}
