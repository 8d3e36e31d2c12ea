/*
 * Fluent query builder contract for tax locations. Each with method sets one filter (code,
 * jurisdiction or effective date) and returns the builder for chaining. The begin$ initializer
 * runs Bootstrap.init when the interface is initialized.
 */
package gw.lob;

import gw.search.IEntityQueryBuilder;

import java.util.Date;

import manifold.internal.runtime.Bootstrap;

import typekey.Jurisdiction;

public interface ITaxLocationQueryBuilder extends IEntityQueryBuilder {

  boolean begin$ = begin$();

  static boolean begin$() {
    Bootstrap.init();
    return true;
  }

  ITaxLocationQueryBuilder withCode(String taxLocationCode);

  ITaxLocationQueryBuilder withState(Jurisdiction state);

  ITaxLocationQueryBuilder withEffectiveOnDate(Date date);
}
