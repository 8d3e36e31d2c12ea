/*
 * Builds the descriptors of values a rating routine can refer to: entity fields, modifier
 * patterns, coverages, coverage terms and their values. Each static factory passes a root code, a
 * path, a type, a modifier flag, an optional cov-term pattern and a writable flag to the
 * constructor. It returns an anonymous subclass whose getDisplayName and getUserFriendlyPath build
 * localized labels. Those labels rely on getUserFriendlyRoot and getRootWithPath, which turn the
 * root code into a display name and join it to the path. Coverage-term value usages run visitors
 * over the pattern to get their bean path, value type and label suffix.
 */
package gw.rating.flow.util;

import com.google.common.base.Preconditions;

import gw.api.locale.DisplayKey;
import gw.api.productmodel.ClausePatternLookup;
import gw.api.productmodel.CovTermPattern;
import gw.api.productmodel.ModifierPattern;
import gw.api.productmodel.OptionCovTermPattern;
import gw.api.productmodel.ProductModelTypeHelper;
import gw.internal.gosu.runtime.GosuRuntimeMethods;
import gw.lang.enhancements.CoreStringEnhancement;
import gw.lang.reflect.IType;
import gw.lang.reflect.TypeSystem;
import gw.lang.reflect.gs.IGosuClassObject;
import gw.pc.rating.flow.util.InScopeUsageBase;

import java.math.BigDecimal;

import manifold.internal.runtime.Bootstrap;

import typekey.CalcRoutineParamName;
import typekey.ModifierDataType;

/**
 * A shallow data class containing description and type information for an
 * entity field or coverage field referenced by a rating routine.
 */
public abstract class InScopeUsage extends InScopeUsageBase implements IGosuClassObject
{
  /**
   * Runs the manifold runtime bootstrap once, when the class is loaded and before any factory can
   * run.
   */
  static
  {
    Bootstrap.init();
  }

  InScopeUsage(String root, String path, IType type, boolean isModifier, CovTermPattern coveragePattern, boolean isWritable)
  {
    // The type is converted with ProductModelTypeHelper.getEntityType before the base stores it,
    // so getFeatureType may not return the type that was passed in.
    super(root, path, ProductModelTypeHelper.getEntityType( type ), isModifier, coveragePattern, isWritable );
  }

  /**
   * Entity-field usages are the only ones whose writable flag the caller chooses; every other
   * factory passes false. They carry no cov-term pattern, and their display name is the root label
   * joined to the raw path.
   */
  public static InScopeUsage makeUsageForEntityField(final String root, final String path, final IType type, final boolean isModifier, final boolean isWritable)
  {
    return new InScopeUsage(root, path, type, isModifier, null, isWritable)
    {

      @Override
      public String getDisplayName()
      {
        return this.getRootWithPath();
      }
    };
  }

  public static InScopeUsage makeUsageForModifierPattern(String calcRoutineParamCode, final ModifierPattern pattern)
  {
    // The type comes from the TypeMaps mapping of the modifier data type. A null pattern gives a
    // null type and a null path.
    IType modifierType = TypeMaps.modifierTypeToRateFlowType(pattern == null ? null : pattern.getModifierDataType());
    // Typekey modifiers replace the mapped type with the pattern's own typelist type.
    if (ModifierDataType.TC_TYPEKEY.equals(pattern == null ? null : pattern.getModifierDataType())) {
      modifierType = pattern == null ? null : pattern.getTypeListAsTypeList();
    }

    // The stored path holds the pattern's public ID, while labels show its code identifier through
    // getUserFriendlyPath.
    final String modifierPatCode = pattern == null ? null : pattern.getPublicID();

    return new InScopeUsage(calcRoutineParamCode, modifierPatCode, modifierType, true, null, false) {
      @Override
      public String getDisplayName()
      {
        return DisplayKey.get("Web.Rating.Flow.CalcRoutine.RootedPath", getUserFriendlyRoot(), getUserFriendlyPath());
      }

      @Override
      public String getUserFriendlyPath()
      {
        return pattern == null ? null : pattern.getCodeIdentifier();
      }
    };
  }

  /**
   * Coverage usages are read-only and not modifiers. Their user-friendly path looks up the
   * coverage pattern by the type's relative name, which is used as a public ID.
   */
  public static InScopeUsage makeUsageForCoverage(String root, String path, final IType type)
  {
    return new InScopeUsage(root, path, type, false, null, false) {
      @Override
      public String getDisplayName()
      {
        return this.getRootWithPath();
      }

      @Override
      public String getUserFriendlyPath()
      {
        return DisplayKey.get("Web.Rating.Flow.CalcRoutine.CoverageFieldNameLabel", this.getRootWithPath(),
                              ClausePatternLookup.getCoveragePatternByPublicID(type == null ? null : type.getRelativeName()));
      }
    };
  }

  public static InScopeUsage makeUsageForCoverageCovTerm(String covParamName, final CovTermPattern covTerm)
  {
    // The path is the term's code identifier plus "Term", so a code of "Limit" gives "LimitTerm".
    return new InScopeUsage(covParamName, (covTerm == null ? null : covTerm.getCodeIdentifier()) + "Term", covTerm == null ? null : covTerm.getPropertyType(), false, covTerm, false) {
      @Override
      public String getDisplayName()
      {
        return DisplayKey.get("Web.Rating.Flow.CalcRoutine.InScopeCovTermMenuLabel", getUserFriendlyRoot(), this.getCovTermPattern() == null ? null : this.getCovTermPattern().getDisplayName());
      }

      @Override
      public String getUserFriendlyPath()
      {
        return DisplayKey.get("Web.Rating.Flow.CalcRoutine.InScopeCovTermFieldNameLabel", getRootWithPath(), this.getCovTermPattern() == null ? null : this.getCovTermPattern().getDisplayName());
      }
    };
  }

  /**
   * The covTerm argument must not be null, because acceptVisitor is called on it directly.
   * CovTermValueVisitor works out the bean path while it visits.
   */
  static String makeCovTermPath(CovTermPattern covTerm)
  {
    CovTermValueVisitor visitor = new CovTermValueVisitor();
    covTerm.acceptVisitor(visitor);
    return visitor == null ? null : visitor.getBeanPath();
  }

  public static InScopeUsage makeUsageForOptionCovTermNumericValue(String covParamName, final OptionCovTermPattern covTerm)
  {
    // The path reaches the option's numeric value. For example, code "Deductible" gives
    // "DeductibleTerm.OptionValue.Value", and the type is always BigDecimal.
    return new InScopeUsage(covParamName,
                                        (covTerm == null ? null : covTerm.getCodeIdentifier()) + "Term.OptionValue.Value",
                                        TypeSystem.get(BigDecimal.class),
                                        false,
                                        (CovTermPattern) covTerm,
                                        false)
    {
      @Override
      public String getDisplayName()
      {
        return DisplayKey.get("Web.Rating.Flow.CalcRoutine.InScopeCovTermNumericValueMenuLabel", getUserFriendlyRoot(), this.getCovTermPattern() == null ? null : this.getCovTermPattern().getDisplayName());
      }

      @Override
      public String getUserFriendlyPath()
      {
        return DisplayKey.get("Web.Rating.Flow.CalcRoutine.InScopeCovTermNumericFieldNameLabel", getRootWithPath(), this.getCovTermPattern() == null ? null : this.getCovTermPattern().getDisplayName());
      }
    };
  }

  public static InScopeUsage makeUsageForCoverageTermValue(String covParamName, final CovTermPattern covTerm)
  {
    // Three separate visitor passes run over the pattern: one for the path, one for the suffix and
    // one for the type. So covTerm must not be null.
    String basePath = makeCovTermPath(covTerm);

    // The suffix is computed once, before construction, and captured in this one-element array so
    // both label methods use the same value.
    final String[] suffix = {getCovTermOptionDisplaySuffix(covTerm, basePath)};
    return new InScopeUsage(covParamName, basePath, getCovTermOptionValueType(covTerm), false, covTerm, false) {
      @Override
      public String getDisplayName()
      {
        return DisplayKey.get("Web.Rating.Flow.CalcRoutine.InScopeCovTermValueMenuLabel", getUserFriendlyRoot(), this.getCovTermPattern() == null ? null : this.getCovTermPattern().getDisplayName(), suffix[0]);
      }

      @Override
      public String getUserFriendlyPath()
      {
        return DisplayKey.get("Web.Rating.Flow.CalcRoutine.InScopeCovTermValueFieldNameLabel", getRootWithPath(), this.getCovTermPattern() == null ? null : this.getCovTermPattern().getDisplayName(), suffix[0]);
      }
    };
  }

  /**
   * Uses the same visitor as makeCovTermPath, but returns the value type it found rather than the
   * path. covTerm must not be null.
   */
  static IType getCovTermOptionValueType(CovTermPattern covTerm)
  {
    CovTermValueVisitor visitor = new CovTermValueVisitor();
    covTerm.acceptVisitor(visitor);
    return visitor == null ? null : visitor.getType();
  }

  public static String getCovTermOptionDisplaySuffix(CovTermPattern covTerm, String path)
  {
    // The visitor receives both localized suffix labels and the path, and its result after
    // visiting the pattern is returned.
    CovTermValueDisplaySuffixVisitor visitor = new CovTermValueDisplaySuffixVisitor(DisplayKey.get("Web.Rating.Flow.CalcRoutine.InScopeCovTermCodeSuffix"),
                                                                                    DisplayKey.get("Web.Rating.Flow.CalcRoutine.InScopeCovTermValueSuffix"),
                                                                                    path);
    covTerm.acceptVisitor(visitor);
    return visitor == null ? null : visitor.getSuffix();
  }


  public String getUserFriendlyDataType()
  {
    // The stored feature type, already converted by the constructor, is mapped to a rating-flow
    // type name.
    return TypeMaps.toRateFlowTypeFriendlyName(this.getFeatureType());
  }

  public String getUserFriendlyRoot()
  {
    // The root is treated as a CalcRoutineParamName code, so a root that is not a known code gives
    // null.
    CalcRoutineParamName typeKey = CalcRoutineParamName.get(getRoot());
    if (typeKey == null) {
      return null;
    }
    return typeKey == null ? null : typeKey.getDisplayName();
  }

  public String getRootWithPath()
  {
    // Throws IllegalStateException only when root and path are both null.
    Preconditions.checkState(getPath() != null || getRoot() != null, "Both root and path may not be null");
    // A path with content gives a RootedPath label of the friendly root and the raw path. A null
    // or empty path gives the friendly root alone.
    return getPath() != null && CoreStringEnhancement.isHasContent(getPath()) ? DisplayKey.get("Web.Rating.Flow.CalcRoutine.RootedPath", getUserFriendlyRoot(), this.getPath()) : this.getUserFriendlyRoot();
  }

  @Override
  public IType getIntrinsicType()
  {
    // Reports the object's runtime type through the Gosu runtime, as IGosuClassObject requires.
    return GosuRuntimeMethods.getType(this);
  }
}
