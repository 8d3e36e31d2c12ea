/*
 * Base for visitors that export a rate book, counting visited items and recording progress on an
 * export result. Each progressToNextItem call bumps the counter and hands it to
 * updateExportCompletionPercentage, which writes a percentage capped at 100 and commits the
 * result's bundle. Without a result set, items are still counted but nothing is recorded.
 */
package gw.rating.rtm.domain;

import entity.RateBook;
import entity.RateBookExportResult;

import gw.internal.gosu.runtime.GosuRuntimeMethods;
import gw.lang.reflect.IType;
import gw.lang.reflect.gs.IGosuClassObject;
import gw.rating.rtm.RateBookCoreEnhancement;

import manifold.internal.runtime.Bootstrap;

/**
 * Base class for all RateBookExportVisitors.
 */
public abstract class RateBookExportVisitor implements RateBookVisitor, IGosuClassObject {
  RateBookExportResult _result;
  int _itemsProcessed = 0;

  static {
    Bootstrap.init();
  }

  public RateBookExportResult getRateBookExportResult() {
    return _result;
  }

  public void setRateBookExportResult(RateBookExportResult result) {
    this._result = result;
  }

  public void updateExportCompletionPercentage(int itemsProcessed) {
    if (_result != null){
      RateBook rateBook = _result.getRateBook();
      int itemsToProcess = RateBookCoreEnhancement.getTotalItemsToProcessInRateBookExport(rateBook);

      // Commits only every tenth item or at the end: with 25 items, items 10 and 20 write 40% and
      // 80% and item 25 writes 100%; zero items to process counts as 100%.
      if (itemsProcessed % 10 == 0 || itemsProcessed >= itemsToProcess) {
        int percentComplete = itemsToProcess == 0 ? 100 : (itemsProcessed * 100)/itemsToProcess;
        _result.setCompletionPercentage(percentComplete > 100 ? 100 : percentComplete);
        _result.getBundle().commit();
      }
    }
  }

  public void progressToNextItem() {
    _itemsProcessed++;
    updateExportCompletionPercentage(_itemsProcessed);
  }

  @Override
  public IType getIntrinsicType() {
    return GosuRuntimeMethods.getType(this);
  }
}
