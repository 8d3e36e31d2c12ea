// Stand-in for the platform's multi-currency summation: collects amounts per currency and sums
// them in a target currency. This stand-in has no exchange-rate tables, so it sums only amounts
// already in the target currency and refuses to convert others.
package gw.api.util;

import gw.pl.currency.MonetaryAmount;

import java.math.BigDecimal;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

import typekey.Currency;
import typekey.FXRateMarket;

public class MultiCurrencySummation {
  private final Map<Currency, BigDecimal> _totals = new LinkedHashMap<>();

  public void add(MonetaryAmount amount) {
    if (amount != null) {
      _totals.merge(amount.getCurrency(), amount.getAmount(), BigDecimal::add);
    }
  }

  public MonetaryAmount sum(Currency currency) {
    BigDecimal total = BigDecimal.ZERO;
    for (Map.Entry<Currency, BigDecimal> entry : _totals.entrySet()) {
      if (entry.getKey() != currency) {
        throw new IllegalStateException("No exchange rate from " + entry.getKey() + " to " + currency);
      }
      total = total.add(entry.getValue());
    }
    return new MonetaryAmount(total, currency);
  }

  public MonetaryAmount sum(Currency currency, FXRateMarket market, Date rateDate) {
    return sum(currency);
  }
}
