/*
 * Builds a query over RiskClass entities from optional filters on policy line pattern code,
 * description and coverage pattern code. The with methods only record values in fields and return
 * this. doRestrictQuery, which the EntityQueryBuilder base calls, then adds one restriction per
 * non-null field, so any filter left unset, or set to null, leaves its column unrestricted.
 */
package gw.lob.common;

import entity.RiskClass;

import gw.api.database.GWISimpleQueryBuilderCoreEnhancement;
import gw.api.database.ISelectQueryBuilder;
import gw.api.database.Relop;
import gw.internal.gosu.runtime.GosuRuntimeMethods;
import gw.lang.reflect.IType;
import gw.lang.reflect.LazyTypeResolver;
import gw.lang.reflect.TypeSystem;
import gw.lang.reflect.features.PropertyReference;
import gw.lang.reflect.gs.IGosuClassObject;
import gw.pl.persistence.core.Bean;
import gw.search.EntityQueryBuilder;
import gw.search.StringColumnRestrictor;

import manifold.internal.runtime.Bootstrap;

public class RiskClassQueryBuilder extends EntityQueryBuilder<RiskClass> implements IGosuClassObject {

  String _coveragePatternCode;
  String _description;
  /**
   * Set together with _description by the two description setters. Whichever setter ran last wins,
   * so an exact match replaces a contains match and the reverse.
   */
  StringColumnRestrictor _descriptionRestrictor;
  String _policyLinePatternCode;

  static {
    Bootstrap.init();
  }

  private static IType resolveType() {
    // Looks up the RiskClass entity type by full name in the default module; the constructor hands
    // this lookup to the base builder as its entity type resolver.
    return TypeSystem.getByFullName("entity.RiskClass", "_default_");
  }

  public RiskClassQueryBuilder() {
    super(new LazyTypeResolver(gw.lob.common.RiskClassQueryBuilder::resolveType
));
  }

  public RiskClassQueryBuilder withCoveragePatternCode(String coveragePatternCode) {
    _coveragePatternCode = coveragePatternCode;
    return this;
  }

  public RiskClassQueryBuilder withDescriptionContained(String descriptionContained) {
    _description = descriptionContained;
    // Case-insensitive substring match; for example "roof" matches the description "Flat Roof
    // Repair".
    _descriptionRestrictor = StringColumnRestrictor.ContainsIgnoringCase;
    return this;
  }

  public RiskClassQueryBuilder withDescription(String descriptionExact) {
    _description = descriptionExact;
    // Case-insensitive whole-value match. Calling this after withDescriptionContained replaces the
    // contains filter, because both setters overwrite the same two fields.
    _descriptionRestrictor = StringColumnRestrictor.EqualsIgnoringCase;
    return this;
  }

  public RiskClassQueryBuilder withPolicyLinePatternCode(String patternCode) {
    _policyLinePatternCode = patternCode;
    return this;
  }

  @Override
  protected void doRestrictQuery(ISelectQueryBuilder<Bean> selectQueryBuilder) {
    // Each filter is applied only when it is set, so a builder with no with calls adds no
    // restriction here.
    if (_policyLinePatternCode != null) {
      GWISimpleQueryBuilderCoreEnhancement.compare(selectQueryBuilder, new PropertyReference(TypeSystem.getByFullName("entity.RiskClass", "_default_"), "PolicyLinePatternCode"), Relop.Equals, _policyLinePatternCode);
    }
    if (_description != null) {
      // _descriptionRestrictor is set whenever _description is non-null, because the only two
      // setters of _description assign both fields together.
      _descriptionRestrictor.restrict(selectQueryBuilder,
          new PropertyReference(TypeSystem.getByFullName("entity.RiskClass", "_default_"), "Description"), _description);
    }
    if (_coveragePatternCode != null) {
      GWISimpleQueryBuilderCoreEnhancement.compare(selectQueryBuilder, new PropertyReference(TypeSystem.getByFullName("entity.RiskClass", "_default_"), "CoveragePatternCode"), Relop.Equals, _coveragePatternCode);
    }
  }

  @Override
  public IType getIntrinsicType() {
    return GosuRuntimeMethods.getType(this);
  }
}
