/*
 * Turns an imported cell holding a tax location code into a TaxLocation entity. It reads the State
 * passed in dependentData, queries tax locations by that code, the state's jurisdiction mapping
 * and the policy period's edit effective date, and records validation issues when the state is
 * missing or nothing matches. Blank cells give null without any query.
 */
package gw.exportimport.resolver;

import entity.EffDated;
import entity.EffDatedBranch;
import entity.KeyableBean;
import entity.PolicyPeriod;
import entity.TaxLocation;

import gw.api.database.IQueryBeanResult;
import gw.api.locale.DisplayKey;
import gw.api.util.StateJurisdictionMappingUtil;
import gw.exportimport.CellData;
import gw.exportimport.ColumnInfo;
import gw.exportimport.ImportMetaData;
import gw.internal.gosu.runtime.GosuRuntimeMethods;
import gw.lang.enhancements.CoreIterableEnhancement;
import gw.lang.enhancements.CoreStringEnhancement;
import gw.lang.reflect.IType;
import gw.lang.reflect.LazyTypeResolver;
import gw.lang.reflect.TypeSystem;
import gw.lang.reflect.gs.IGosuClassObject;
import gw.plugin.gosu.PCExtensionInterfacesEnhancement;

import java.util.Map;

import manifold.internal.runtime.Bootstrap;

import typekey.State;

public class TaxLocationColumnDataResolver extends AbstractColumnDataResolver<TaxLocation> implements IGosuClassObject {

  static {
    Bootstrap.init();
  }

  /**
   * Handed to the base class through a LazyTypeResolver, so entity.TaxLocation is looked up only
   * when first needed.
   */
  private static IType taxLocationType() {
    return TypeSystem.getByFullName("entity.TaxLocation", "_default_");
  }

  public TaxLocationColumnDataResolver(ColumnInfo aColumnInfo) {
    super(new LazyTypeResolver(TaxLocationColumnDataResolver::taxLocationType), aColumnInfo);
  }

  private IType taxLocationInstanceType() {
    return TypeSystem.getByFullName("entity.TaxLocation", "_default_");
  }

  @Override
  public TaxLocation calculateCellValue(KeyableBean bean, CellData cellData, ImportMetaData metaData, Map<String, Object> dependentData) {
    // The bean is treated as EffDated and its branch as a PolicyPeriod; a null bean leaves period
    // null, and the query then gets a null effective date.
    EffDated childBean = (EffDated) bean;
    EffDatedBranch branch = childBean == null ? null : childBean.getBranchUntyped();
    PolicyPeriod period = (PolicyPeriod) branch;

    String cellValue = cellData == null ? null : cellData.getData();
    // Null or blank text, for example "   ", skips the lookup and returns null.
    if (cellValue != null && CoreStringEnhancement.isNotBlank(cellValue)) {
      State state = dependentData == null ? null : (State) dependentData.get("State");
      // A missing State only records an issue; the query still runs afterwards.
      if (state == null) {
        createIssue(bean, cellData, metaData, DisplayKey.get("Import.Validation.Errors.MissingDependentDataState"));
      }
      IQueryBeanResult taxLocationsResult = PCExtensionInterfacesEnhancement.getITaxLocationQueryBuilderFactory().newInstance()
        .withCode(cellData.getData())
        .withState(StateJurisdictionMappingUtil.getJurisdictionMappingForState(state))
        .withEffectiveOnDate(period == null ? null : period.getEditEffectiveDate())
        .build().select();
      // An empty result is reported with the code and the state's display name.
      if (taxLocationsResult != null && taxLocationsResult.isEmpty()) {
        createIssue(bean, cellData, metaData, DisplayKey.get("Import.Validation.Errors.NoTaxLocationsFound", cellData.getData(), state == null ? null : state.getDisplayName()));
      }
      // When several tax locations match, only the first of the result is returned.
      return (TaxLocation) CoreIterableEnhancement.first(taxLocationsResult, new LazyTypeResolver(this::taxLocationInstanceType));
    }
    return null;
  }

  @Override
  public IType getIntrinsicType() {
    return GosuRuntimeMethods.getType(this);
  }
}
