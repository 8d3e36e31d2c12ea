/*
 * Builds a query over TaxLocation entities from optional filters and serves as the
 * ITaxLocationQueryBuilder implementation. Each with method stores one value and returns this for
 * chaining. doRestrictQuery later turns every non-null value into a restriction on the matching
 * column; a null value, even one set explicitly, leaves that column unfiltered. Code is matched
 * exactly or by prefix, depending on which code setter ran last. Description and county use
 * contains, city uses starts-with, and state and prefix use equality. The effective date goes
 * through the effective-dated finder helper.
 */
package gw.lob.common;

import entity.TaxLocation;

import gw.api.database.GWISimpleQueryBuilderCoreEnhancement;
import gw.api.database.ISelectQueryBuilder;
import gw.api.database.Relop;
import gw.api.effdate.EffDatedFinderUtil;
import gw.internal.gosu.runtime.GosuRuntimeMethods;
import gw.lang.reflect.IType;
import gw.lang.reflect.LazyTypeResolver;
import gw.lang.reflect.TypeSystem;
import gw.lang.reflect.features.PropertyReference;
import gw.lang.reflect.gs.IGosuClassObject;
import gw.lob.ITaxLocationQueryBuilder;
import gw.pl.persistence.core.Bean;
import gw.search.EntityQueryBuilder;
import gw.search.StringColumnRestrictor;

import java.util.Date;

import manifold.internal.runtime.Bootstrap;

import typekey.Jurisdiction;

public class TaxLocationQueryBuilder extends EntityQueryBuilder<TaxLocation> implements ITaxLocationQueryBuilder, IGosuClassObject {

  String _code;
  /**
   * Set together with _code by withCode or withCodeStarting, so the later call decides. For
   * example, withCodeStarting("AB") followed by withCode("AB1") leaves an exact match on AB1.
   */
  StringColumnRestrictor _codeRestrictor;
  String _description;
  String _city;
  Jurisdiction _state;
  String _county;
  String _taxLocationPrefix;
  Date _effectiveOnDate;

  static {
    Bootstrap.init();
  }

  private static IType resolveType() {
    return TypeSystem.getByFullName("entity.TaxLocation", "_default_");
  }

  public TaxLocationQueryBuilder() {
    super(new LazyTypeResolver(gw.lob.common.TaxLocationQueryBuilder::resolveType
));
  }

  public TaxLocationQueryBuilder withCodeStarting(String code) {
    _code = code;
    // Prefix match ignoring case; for example "ab" matches the code "AB100".
    _codeRestrictor = StringColumnRestrictor.StartsWithIgnoringCase;
    return this;
  }

  @Override
  public TaxLocationQueryBuilder withCode(String code) {
    _code = code;
    // Exact match through Equals, as the ITaxLocationQueryBuilder contract requires of withCode;
    // it replaces any prefix filter set earlier.
    _codeRestrictor = StringColumnRestrictor.Equals;
    return this;
  }

  public TaxLocationQueryBuilder withDescriptionContained(String descriptionContains) {
    _description = descriptionContains;
    return this;
  }

  public TaxLocationQueryBuilder withCityStarting(String city) {
    _city = city;
    return this;
  }

  @Override
  public TaxLocationQueryBuilder withState(Jurisdiction s) {
    _state = s;
    return this;
  }

  public TaxLocationQueryBuilder withCountyContained(String countyContains) {
    _county = countyContains;
    return this;
  }

  public TaxLocationQueryBuilder withTaxLocationPrefix(String tlprefix) {
    _taxLocationPrefix = tlprefix;
    return this;
  }

  @Override
  public TaxLocationQueryBuilder withEffectiveOnDate(Date date) {
    _effectiveOnDate = date;
    return this;
  }

  @Override
  protected void doRestrictQuery(ISelectQueryBuilder<Bean> selectQueryBuilder) {
    if (_code != null) {
      // _codeRestrictor is non-null here because both code setters assign it together with _code.
      _codeRestrictor.restrict(selectQueryBuilder,
          new PropertyReference(TypeSystem.getByFullName("entity.TaxLocation", "_default_"), "Code"), _code);
    }
    if (_description != null) {
      GWISimpleQueryBuilderCoreEnhancement.contains(selectQueryBuilder, new PropertyReference(TypeSystem.getByFullName("entity.TaxLocation", "_default_"), "Description"), _description, true);
    }
    if (_city != null) {
      GWISimpleQueryBuilderCoreEnhancement.startsWith(selectQueryBuilder, new PropertyReference(TypeSystem.getByFullName("entity.TaxLocation", "_default_"), "City"), _city, true);
    }
    if (_state != null) {
      GWISimpleQueryBuilderCoreEnhancement.compare(selectQueryBuilder, new PropertyReference(TypeSystem.getByFullName("entity.TaxLocation", "_default_"), "State"), Relop.Equals, _state);
    }
    if (_county != null) {
      GWISimpleQueryBuilderCoreEnhancement.contains(selectQueryBuilder, new PropertyReference(TypeSystem.getByFullName("entity.TaxLocation", "_default_"), "County"), _county, true);
    }
    if (_taxLocationPrefix != null) {
      // TLPrefix must equal the stored prefix exactly; no partial matching is applied.
      GWISimpleQueryBuilderCoreEnhancement.compare(selectQueryBuilder, new PropertyReference(TypeSystem.getByFullName("entity.TaxLocation", "_default_"), "TLPrefix"), Relop.Equals, _taxLocationPrefix);
    }
    if (_effectiveOnDate != null) {
      // The date is handed to EffDatedFinderUtil, which adds its own effective-date restrictions;
      // no column is compared directly here.
      EffDatedFinderUtil.addRestrictionsForEffectiveOnDate(selectQueryBuilder, _effectiveOnDate);
    }
  }

  @Override
  public IType getIntrinsicType() {
    return GosuRuntimeMethods.getType(this);
  }
}
