package gw.api.ui;

import entity.Cost;

import gw.financials.MonetaryAmountCoreEnhancement;
import gw.internal.gosu.runtime.GosuRuntimeMethods;
import gw.lang.enhancements.CoreBigDecimalEnhancement;
import gw.lang.reflect.IType;
import gw.lang.reflect.gs.IGosuClassObject;
import gw.pl.currency.MonetaryAmount;

import java.math.BigDecimal;

import manifold.internal.runtime.Bootstrap;

/**
 * This class is a wrapper for a Cost entity instance.
 * It is possible to create a cost wrapper which does not wrap a Cost entity
 * so that dedicated rows may be added which are not directly attached to a real cost.
 */
public abstract class CostWrapper implements IGosuClassObject {
  double _order;
  String _description;
  Cost _cost;
  MonetaryAmount _total;
  boolean _bold;

  static {
    Bootstrap.init();
  }

  /**
   * Leaves the order at 0, bold false, and the description, cost and total null.
   */
  public CostWrapper() {}

  /**
   * Sets no Cost, so the wrapper stays unattached until setCost is called.
   */
  public CostWrapper(double aOrder, String aDescription, MonetaryAmount aTotal, boolean aBold) {
    _order = aOrder;
    _description = aDescription;
    _total = aTotal;
    _bold = aBold;
  }

  public double getOrder() {
    return _order;
  }

  public void setOrder(double anOrder) {
    _order = anOrder;
  }

  public String getDescription() {
    return _description;
  }

  public void setDescription(String aDescription) {
    _description = aDescription;
  }

  public Cost getCost() {
    return _cost;
  }

  public void setCost(Cost c) {
    _cost = c;
  }

  public MonetaryAmount getTotal() {
    return _total;
  }

  public void setTotal(MonetaryAmount aTotal) {
    _total = aTotal;
  }

  public boolean isBold() {
    return _bold;
  }

  public void setBold(boolean bold) {
    _bold = bold;
  }

  public String getMode() {
    return "total";
  }

  /** If this wrapped instance relates to a particular Cost, then this method will return which row it is on
   * @return row for Cost or null if this object is not directly tied to an existing Cost
   */
  public Integer getLocNumber() {
    // The base class never ties itself to a row; subclasses may override this.
    return null;
  }

  public boolean isVisible() {
    // Wrappers with no Cost are always visible.
    if (getCost() != null) {
      // Hidden when the actual amount is zero but the basis is missing or non-zero
      MonetaryAmount amount = getCost().getActualAmount();
      // A null actual amount keeps the row visible.
      if (amount != null && MonetaryAmountCoreEnhancement.isIsZero(amount)) {
        BigDecimal basis = getCost().getBasis();
        // For example, amount 0 with basis 0 is shown, but amount 0 with basis 5 or a null basis
        // is hidden.
        if (basis == null || !CoreBigDecimalEnhancement.isIsZero(basis))
          return false;
      }
    }
    return true;
  }

  @Override
  public IType getIntrinsicType() {
    return GosuRuntimeMethods.getType(this);
  }
}
