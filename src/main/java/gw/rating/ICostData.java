package gw.rating;

import entity.Cost;
import entity.PolicyLine;

import gw.lang.function.IProcedure1;
import gw.plugin.rateflow.CostDataBase;
import gw.rating.worksheet.domain.WorksheetEntryContainer;

/**
 * Joins the rate flow cost data contract with worksheet entry storage. S and V fix the cost and
 * policy line types of an implementation.
 */
public interface ICostData<S extends Cost, V extends PolicyLine> extends CostDataBase, WorksheetEntryContainer {

  /**
   * Passes each key of this cost data to the given procedure.
   */
  void eachKey(IProcedure1<Object> procedure);
}
