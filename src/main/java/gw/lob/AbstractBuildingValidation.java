/*
 * Base validation for buildings that refer to a class code. Subclasses supply the code, the
 * reference date, the previously selected class code and a fresh search criteria object.
 * buildClassCodeSearchCriteria fills a new criteria from those hooks. checkClassCodeIsValid skips
 * any criteria already in the validated set passed in by the caller; otherwise it runs an exact
 * search and calls addClassCodeError when no row matches. This class only reads that set and never
 * adds to it.
 */
package gw.lob;

import entity.AbstractBuildingClassCode;

import gw.internal.gosu.runtime.GosuRuntimeMethods;
import gw.lang.reflect.IType;
import gw.lang.reflect.LazyTypeResolver;
import gw.lang.reflect.SimpleTypeLazyTypeResolver;
import gw.lang.reflect.gs.IGosuClassObject;
import gw.validation.PCValidationBase;
import gw.validation.PCValidationContext;

import java.util.Date;
import java.util.Set;

import manifold.internal.runtime.Bootstrap;

/**
 * This class provides common validation for objects that build over classcodes.
 *
 */
public abstract class AbstractBuildingValidation<CCSC extends AbstractClassCodeSearchCriteria> extends PCValidationBase implements IGosuClassObject {
  /**
   * Criteria already known to be valid. Membership is decided by the criteria's equals method, so
   * two separately built but equal criteria count as the same entry.
   */
  Set<CCSC> _validatedClassCodeSearchCriteria;
  /**
   * Resolves the CCSC type argument, which getIntrinsicType uses to build the parameterized
   * runtime type.
   */
  final LazyTypeResolver ccscResolver;

  static {
    Bootstrap.init();
  }

  public AbstractBuildingValidation(LazyTypeResolver resolver, PCValidationContext valContext, Set<CCSC> validatedClassCodeSearchCriteria) {
    super(valContext);
    ccscResolver = resolver;
    _validatedClassCodeSearchCriteria = validatedClassCodeSearchCriteria;
  }

  public AbstractBuildingValidation(PCValidationContext context,
                                    Set<CCSC> set) {
    // Without an explicit resolver, the type argument defaults to AbstractClassCodeSearchCriteria
    // itself.
    this(new SimpleTypeLazyTypeResolver("gw.lob.AbstractClassCodeSearchCriteria", "_default_"), context, set);
  }

  /**
   * @return the class code code
   */
  protected abstract String getClassCodeCode();

  /**
   * @return the reference date
   */
  protected abstract Date getReferenceDate();

  /**
   * @return the previous selected class code
   */
  protected abstract AbstractBuildingClassCode getPreviousSelectedClassCode();

  /**
   * @return a newly instantiated class code search criteria
   */
  protected abstract AbstractClassCodeSearchCriteria createClassCodeSearchCritieria();

  /**
   * Add the validation issue that is peculiar to this building type.
   */
  protected abstract void addClassCodeError();

  protected final void checkClassCodeIsValid() {
    // A null code is not checked at all, so no error is added for it.
    if (getClassCodeCode() != null) {
      AbstractClassCodeSearchCriteria criteria = buildClassCodeSearchCriteria();
      if (!_validatedClassCodeSearchCriteria.contains(criteria)) {
        // Limiting the count to 1 is enough to tell whether any row matches. Zero means no class
        // code exists for this code, date and previous selection, so the subclass-specific error
        // is added.
        if (criteria.constructExactSearchQuery().select().getCountLimitedBy(1) == 0) {
          addClassCodeError();
        }
      }
    }
  }

  public final AbstractClassCodeSearchCriteria buildClassCodeSearchCriteria() {
    AbstractClassCodeSearchCriteria criteria = createClassCodeSearchCritieria();
    criteria.setEffectiveAsOfDate(getReferenceDate());
    criteria.setCode(getClassCodeCode());
    // The previous class code's code is set only when a previous class code exists; otherwise the
    // criteria keeps whatever createClassCodeSearchCritieria left there.
    if (getPreviousSelectedClassCode() != null) {
      AbstractBuildingClassCode previousSelectedClassCode = getPreviousSelectedClassCode();
      criteria.setPreviousSelectedClassCode(previousSelectedClassCode == null ? null : previousSelectedClassCode.getCode());
    }
    return criteria;
  }

  public IType getIntrinsicType() {
    IType hold = GosuRuntimeMethods.getType(this);
    // The Gosu runtime type of this object, parameterized with the resolved CCSC type.
    return hold.getParameterizedType(new IType[]{(IType) ccscResolver.get()});
  }

}
