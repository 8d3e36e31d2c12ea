/*
 * Implements RateBookVisitor with every visit callback left empty, so passing it through a
 * traversal changes nothing. Its only behaviour is visitingEmptyCells, which returns the flag
 * given to the constructor.
 */
package gw.rating.rtm.util;

import entity.CalcRoutineDefinition;

import gw.internal.gosu.runtime.GosuRuntimeMethods;
import gw.lang.reflect.IType;
import gw.lang.reflect.gs.IGosuClassObject;
import gw.rating.rtm.domain.RateBookVisitor;
import gw.rating.rtm.domain.table.RateBookModel;
import gw.rating.rtm.domain.table.RateTableCell;
import gw.rating.rtm.domain.table.RateTableModel;
import gw.rating.rtm.domain.table.RateTableRow;

import manifold.internal.runtime.Bootstrap;

public class EmptyVisitor implements RateBookVisitor, IGosuClassObject {
  /**
   * Set once in the constructor; nothing changes it afterwards.
   */
  boolean doEmpty;

  static {
    Bootstrap.init();
  }

  public EmptyVisitor(boolean doEmpty) {
    this.doEmpty = doEmpty;
  }

  @Override
  public boolean visitingEmptyCells() {
    return this.doEmpty;
  }

  @Override
  public void visit(RateTableModel table) {
  }

  @Override
  public void visit(RateBookModel book) {
  }

  @Override
  public void visit(RateTableRow row) {
  }

  /**
   * This and the other typed cell callbacks ignore the cell they receive.
   */
  @Override
  public void visitBoolean(RateTableCell<Comparable<Object>> cell) {
  }

  @Override
  public void visitDate(RateTableCell<Comparable<Object>> cell) {
  }

  @Override
  public void visitDecimal(RateTableCell<Comparable<Object>> cell) {
  }

  @Override
  public void visitInteger(RateTableCell<Comparable<Object>> cell) {
  }

  @Override
  public void visitString(RateTableCell<Comparable<Object>> cell) {
  }

  @Override
  public void visitEmpty(RateTableCell<Comparable<Object>> cell) {
  }

  @Override
  public void visitAfter(RateTableModel table) {
  }

  /**
   * Calculation routine definitions are ignored as well.
   */
  @Override
  public void visit(CalcRoutineDefinition entity) {
  }

  @Override
  public IType getIntrinsicType() {
    return GosuRuntimeMethods.getType(this);
  }
}
