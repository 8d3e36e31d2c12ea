// Stand-in for the platform's generated internal interface of Lookup.
package com.elnovio._generated.entity;

public interface LookupInternal {
  /** What the lookup row is about: a bean's key, or a lookup context key. */
  Object getLookupTargetKey();
}
