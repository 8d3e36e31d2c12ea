// Stand-in for the platform's data types.
package com.elnovio.pl.metadata.datatype;

import gw.datatype.IDataType;

public class PLDataTypes {
  /** An entity key (an ID). */
  public static IDataType key() {
    return () -> "BIGINT";
  }
}
