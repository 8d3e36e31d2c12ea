/*
 * Converts between a rate table argument source entity and an AvailableAttributePresenter that
 * describes the attribute it points at. The getter reads the first column of the source's match-op
 * parameters and, if that column names a value provider, asks the provider for the attributes
 * available to the match op's line of business and the set's calc routine parameter set. It reuses
 * the attribute whose root and path match. Otherwise it builds a fresh presenter. The setter
 * writes a presenter's root, path and modifier flag back onto the entity, or clears them when
 * given null.
 */
package gw.rating.flow;

import entity.RateTableArgumentSource;
import entity.RateTableArgumentSourceSet;
import entity.RateTableColumn;
import entity.RateTableMatchOp;

import gw.api.productmodel.PolicyLinePattern;
import gw.lang.enhancements.CoreArrayEnhancement;
import gw.lang.enhancements.CoreIterableEnhancement;
import gw.lang.enhancements.CoreStringEnhancement;
import gw.lang.function.Function1;
import gw.lang.reflect.IType;
import gw.lang.reflect.LazyTypeResolver;
import gw.lang.reflect.TypeSystem;
import gw.rating.rtm.RateTableMatchOpEnhancement;
import gw.rating.rtm.util.AvailableAttributePresenter;
import gw.rating.rtm.valueprovider.RateTableCellValueProvider;
import gw.rating.rtm.valueprovider.RateTableCellValueProviderFactory;

import java.util.List;
import java.util.Objects;

import manifold.internal.runtime.Bootstrap;

import typekey.CalcRoutineParamName;

public class RateTableArgumentSourceEnhancement {

  static {
    Bootstrap.init();
  }

  private static IType columnType() {
    return TypeSystem.getByFullName("entity.RateTableColumn", "_default_");
  }

  public static gw.rating.rtm.util.AvailableAttributePresenter getArgumentSourceWrapper( RateTableArgumentSource argSource) {
    // Returns null unless the source exists and has at least a root or an argument-source path, so
    // a blank source has no presenter.
    if (argSource != null && (argSource.getRoot() != null || argSource.getArgumentSource() != null)) {
      RateTableMatchOp op = argSource.getParameter();
      RateTableColumn[] columns = op == null ? null : op.getParams();
      // Only the first parameter column of the match op decides which value provider, if any, is
      // consulted.
      RateTableColumn param = (RateTableColumn) CoreArrayEnhancement.first( columns,
      new LazyTypeResolver(RateTableArgumentSourceEnhancement::columnType));
      String provider = param == null ? null : param.getValueProvider();
      // With no value provider there is nothing to search, so control drops to the fallback
      // presenter below.
      if (provider != null) {
        RateTableCellValueProvider valueProvider = RateTableCellValueProviderFactory.getValueProvider(param);
        RateTableMatchOp lineOp = argSource.getParameter();
        PolicyLinePattern lineOfBusiness = lineOp == null ? null : RateTableMatchOpEnhancement.getLineOfBusiness(lineOp);
        RateTableArgumentSourceSet set = argSource.getArgumentSourceSet();
        List<AvailableAttributePresenter> availAttributes = valueProvider.availableAttributes(lineOfBusiness, set == null ? null : set.getCalcRoutineParameterSet() );
        // pick the attribute whose root and path match this argument source
        AvailableAttributePresenter avail = (AvailableAttributePresenter) CoreIterableEnhancement.firstWhere( availAttributes, new Function1(){
          @Override
          public final Object invoke( Object o) {
            AvailableAttributePresenter a = (AvailableAttributePresenter) o;
            // Objects.equals counts two nulls as equal, so a source with a null root or path can
            // still match an attribute with the same null value.
            return Objects.equals(a == null ? null : a.getRoot(), argSource.getRoot())
                && Objects.equals(a == null ? null : a.getPath(), argSource.getArgumentSource());
          }
        });
        // When no attribute matches, this falls through to the built presenter, so the getter
        // never returns null for a non-blank source.
        if (avail != null) {
          return avail;
        }
      }
      // A null modifier flag becomes false. The label is the root's display name plus "." and the
      // path when the path has content. For example, root display name "Policy" and path "Limit"
      // give "Policy.Limit", while an empty path gives just "Policy".
      return new AvailableAttributePresenter( argSource == null ? null : argSource.getRoot(), argSource == null ? null : argSource.getArgumentSource(), (argSource == null ? null : argSource.isIsModifier()) != null && (argSource == null ? null : argSource.isIsModifier()), (new StringBuilder()).append( argSource == null ? null : argSource.getRoot() == null ? null : argSource.getRoot().getDisplayName()).append( (argSource == null ? null : argSource.getArgumentSource()) != null && CoreStringEnhancement.isHasContent(argSource == null ? null : argSource.getArgumentSource()) ? (new StringBuilder()).append( ".").append( argSource == null ? null : argSource.getArgumentSource()).toString() : "").toString()
      );
    }
    return null;
  }

  /**
   * Inverse of the getter: a presenter's root, path and modifier flag are copied onto the entity
   * as they are.
   */
  public static void setArgumentSourceWrapper( RateTableArgumentSource argSource,  AvailableAttributePresenter attribute) {
    if (attribute != null) {
      argSource.setRoot( attribute == null ? null : attribute.getRoot());
      argSource.setArgumentSource( attribute == null ? null : attribute.getPath());
      argSource.setIsModifier( attribute == null ? null : attribute.isIsModifier());
    }
     else {
      // A null presenter clears root and path and sets the modifier to false rather than null. The
      // casts select the typed setter overloads.
      argSource.setRoot(( CalcRoutineParamName) null);
      argSource.setArgumentSource(( String) null);
      argSource.setIsModifier( false );
    }
  }

}
