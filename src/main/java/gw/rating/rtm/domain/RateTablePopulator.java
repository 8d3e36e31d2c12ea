package gw.rating.rtm.domain;

import gw.lang.reflect.gs.IGosuClassObject;
import gw.rating.rtm.domain.table.RateTableModel;

import manifold.internal.runtime.Bootstrap;

/**
 * Responsible for providing the algorithm necessary to generate the cell contents
 * in a RateTableModel.
 */
public interface RateTablePopulator extends IGosuClassObject
{
  /**
   * Initializing this constant runs Bootstrap.init once, when the interface initializes, before
   * any of its methods are used.
   */
  boolean begin$ = begin$();

  static boolean begin$() {
    Bootstrap.init();
    return true;
  }

  /**
   * Core method which populates rate table cell data
   *
   * @param rateTableModel RateTableModel to be populated
   * @param errorCollector Error collector instance
   */
  RateTableModel populate(RateTableModel rateTableModel, ErrorCollector errorCollector);

  /**
   * Initialize or refresh data structures needed by populate
   *
   * @param rateTableModel RateTableModel to be populated
   */
  void refresh(RateTableModel rateTableModel);

  /**
   * Indicates if the table should open in edit mode
   *
   * @return true if the table should be opened in edit mode
   */
  boolean startInEditMode();
}
