// Stand-in for the platform's internal comparison operators.
package com.elnovio.commons.util;

public enum Relop {
  EQ_RELOP, NE_RELOP, LT_RELOP, LE_RELOP, GT_RELOP, GE_RELOP
}
