// Stand-in for the platform's monetary amount: an amount in one currency.
package gw.pl.currency;

import java.math.BigDecimal;
import java.util.Objects;

import typekey.Currency;

public class MonetaryAmount {
  private final BigDecimal _amount;
  private final Currency _currency;

  public MonetaryAmount(BigDecimal amount, Currency currency) {
    _amount = amount;
    _currency = currency;
  }

  public BigDecimal getAmount() {
    return _amount;
  }

  public Currency getCurrency() {
    return _currency;
  }

  public MonetaryAmount add(MonetaryAmount other) {
    return new MonetaryAmount(_amount.add(sameCurrency(other)._amount), _currency);
  }

  public MonetaryAmount subtract(MonetaryAmount other) {
    return new MonetaryAmount(_amount.subtract(sameCurrency(other)._amount), _currency);
  }

  private MonetaryAmount sameCurrency(MonetaryAmount other) {
    if (other._currency != _currency) {
      throw new IllegalArgumentException("Currency mismatch: " + _currency + " and " + other._currency);
    }
    return other;
  }

  @Override
  public boolean equals(Object o) {
    return o instanceof MonetaryAmount && ((MonetaryAmount) o)._currency == _currency
        && ((MonetaryAmount) o)._amount.compareTo(_amount) == 0;
  }

  @Override
  public int hashCode() {
    return Objects.hash(_amount.stripTrailingZeros(), _currency);
  }

  @Override
  public String toString() {
    return _amount.toPlainString() + " " + _currency;
  }
}
