// Stand-in for the platform's named filter of a typelist.
package com.elnovio.commons.typelist;

public interface TypeFilter {
  String getName();
}
