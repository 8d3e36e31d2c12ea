package gw.rating.rtm;

import entity.RateTableColumn;
import entity.RateTableDefinition;
import entity.RateTableMatchOp;

import java.util.Arrays;
import java.util.Objects;

/**
 * Rating methods on RateTableColumn.
 */
public class RateTableColumnEnhancement {
  public static void setDefinition(RateTableColumn thiz, RateTableDefinition definition) {
    thiz.setTableDefinition(definition);
  }

  /**
   * True for a parameter of one of its definition's match ops; false for a factor.
   */
  public static boolean isIsParameterColumn(RateTableColumn thiz) {
    RateTableDefinition definition = thiz.getTableDefinition();
    if (definition != null) {
      for (RateTableMatchOp matchOp : definition.getMatchOps()) {
        if (Arrays.asList(matchOp.getParams()).contains(thiz)) {
          return true;
        }
      }
    }
    return false;
  }

  /**
   * Same name, label, type, physical column and sort order; two nulls are equal.
   */
  public static boolean isEqual(RateTableColumn thiz, RateTableColumn other) {
    if (thiz == null || other == null) {
      return thiz == other;
    }
    return Objects.equals(thiz.getColumnName(), other.getColumnName())
        && Objects.equals(thiz.getColumnLabel(), other.getColumnLabel())
        && Objects.equals(thiz.getColumnType(), other.getColumnType())
        && Objects.equals(thiz.getPhysicalColumnName(), other.getPhysicalColumnName())
        && Objects.equals(thiz.getSortOrder(), other.getSortOrder());
  }
}
