/*
 * Builds rating reference data in a single bundle; nothing is saved until commit is called.
 * definition assembles a rate table definition from columns and match operations. book, table and
 * routine attach to a rate book, and row fills the physical columns of the entity the definition
 * names.
 */
package com.elnovio.pc.testsupport;

import entity.CalcRoutineDefinition;
import entity.RateBook;
import entity.RateBookCalcRoutine;
import entity.RateFactorRow;
import entity.RateTable;
import entity.RateTableColumn;
import entity.RateTableDefinition;
import entity.RateTableMatchOp;

import gw.pl.persistence.core.Bundle;
import gw.transaction.Transaction;

import java.math.BigDecimal;

import typekey.RateBookStatus;
import typekey.RateTableDataType;

/**
 * Rate table definitions, rate books, tables and rows, made in a bundle and committed to the store.
 * The sample definition has an exact match on String1, a range on Decimal1..Decimal2 and a factor
 * in Decimal3, all in RateFactorRow.
 */
public class RatingTestData {
  /**
   * One bundle per instance. Every builder writes into it, and commit saves it.
   */
  public final Bundle bundle = Transaction.newBundle();

  public RateTableDefinition definition(String code, String line) {
    RateTableDefinition def = new RateTableDefinition(bundle);
    def.setTableCode(code);
    def.setTableName(code + " table");
    def.setPolicyLine(line);
    def.setEntityName("RateFactorRow");
    // Arguments are the logical name, the physical column and the sort order; territory sorts
    // first at 1.
    def.addToMatchOps(matchOp(def, "Exact", column(def, "territory", "String1", 1, RateTableDataType.TC_STRING)));
    // The range operation takes two parameters, low then high, with sort orders 2 and 3 after
    // territory.
    def.addToMatchOps(matchOp(def, "Range", column(def, "limitLow", "Decimal1", 2, RateTableDataType.TC_DECIMAL),
        column(def, "limitHigh", "Decimal2", 3, RateTableDataType.TC_DECIMAL)));
    // The factor column is added to the factors, not the match operations, and its sort order also
    // starts at 1.
    def.addToFactors(column(def, "rate", "Decimal3", 1, RateTableDataType.TC_DECIMAL));
    return def;
  }

  private RateTableColumn column(RateTableDefinition def, String name, String physical, int sortOrder, RateTableDataType type) {
    RateTableColumn column = new RateTableColumn(bundle);
    column.setColumnType(type);
    // The label is the upper-cased name, e.g. "limitLow" becomes "LIMITLOW".
    column.setColumnLabel(name.toUpperCase());
    column.setTableDefinition(def);
    column.setColumnName(name);
    column.setPhysicalColumnName(physical);
    column.setSortOrder(sortOrder);
    return column;
  }

  private RateTableMatchOp matchOp(RateTableDefinition def, String name, RateTableColumn... params) {
    RateTableMatchOp op = new RateTableMatchOp(bundle);
    op.setTableDefinition(def);
    op.setName(name);
    // Parameters are added in the order they are passed, so a range takes its low column before
    // its high one.
    for (RateTableColumn param : params) {
      op.addToParams(param);
    }
    return op;
  }

  public RateBook book(String code, String line, boolean cascaded) {
    RateBook book = new RateBook(bundle);
    book.setBookCode(code);
    // Edition 1 and ACTIVE status are fixed; only code, line and cascaded lookup vary.
    book.setBookEdition(1);
    book.setPolicyLine(line);
    book.setStatus(RateBookStatus.TC_ACTIVE);
    book.setCascadedLookup(cascaded);
    return book;
  }

  public RateTable table(RateBook book, RateTableDefinition def) {
    RateTable table = new RateTable(bundle);
    table.setRateBook(book);
    table.setDefinition(def);
    // The table is linked from both the book and the table.
    book.addToRateTables(table);
    return table;
  }

  public CalcRoutineDefinition routine(RateBook book, String code) {
    CalcRoutineDefinition routine = new CalcRoutineDefinition(bundle);
    routine.setCode(code);
    // The routine gets only a code and one link to the book.
    RateBookCalcRoutine link = new RateBookCalcRoutine(bundle);
    link.setRateBook(book);
    link.setCalcRoutineDefinition(routine);
    return routine;
  }

  /** A row; a null territory or limit is a blank parameter. */
  public RateFactorRow row(RateTable table, String territory, String low, String high, String rate) {
    RateFactorRow row = new RateFactorRow(bundle);
    row.setRateTable(table);
    row.setString1(territory);
    // A null low or high stays null. The rate has no null check, so new BigDecimal(null) throws a
    // NullPointerException; the strings are parsed exactly, so "1.50" keeps scale 2.
    row.setDecimal1(low == null ? null : new BigDecimal(low));
    row.setDecimal2(high == null ? null : new BigDecimal(high));
    row.setDecimal3(new BigDecimal(rate));
    return row;
  }

  public void commit() {
    bundle.commit();
  }
}
