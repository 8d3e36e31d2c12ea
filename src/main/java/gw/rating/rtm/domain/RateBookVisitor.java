/*
 * Callbacks for walking a rate book: the book model, calc routine definitions, each table model
 * before and after its contents, each row, and each cell by the type of its value. Cells come as
 * boolean, date, decimal, integer, string or empty, and visitingEmptyCells reports whether this
 * visitor wants empty cells.
 */
package gw.rating.rtm.domain;

import entity.CalcRoutineDefinition;

import gw.lang.reflect.gs.IGosuClassObject;
import gw.rating.rtm.domain.table.RateBookModel;
import gw.rating.rtm.domain.table.RateTableCell;
import gw.rating.rtm.domain.table.RateTableModel;
import gw.rating.rtm.domain.table.RateTableRow;

import manifold.internal.runtime.Bootstrap;

public interface RateBookVisitor extends IGosuClassObject
{
  boolean begin$ = begin$();

  static boolean begin$() {
    Bootstrap.init();
    return true;
  }

  void visitBoolean(RateTableCell<Comparable<Object>> tableCell);

  void visitDate(RateTableCell<Comparable<Object>> tableCell);

  void visitDecimal(RateTableCell<Comparable<Object>> tableCell);

  void visitInteger(RateTableCell<Comparable<Object>> tableCell);

  void visitString(RateTableCell<Comparable<Object>> tableCell);

  void visitEmpty(RateTableCell<Comparable<Object>> tableCell);

  boolean visitingEmptyCells();

  void visit(RateTableRow tableRow);

  void visit(RateTableModel rateTable);

  void visitAfter(RateTableModel rateTable);

  void visit(RateBookModel rateBookModel);

  void visit(CalcRoutineDefinition calcRoutine);
}
