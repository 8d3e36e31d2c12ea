package com.elnovio.pc.system.gosu;

import com.elnovio.pc.system.dependency.PCDependencies;

import gw.api.productmodel.CovTermOpt;
import gw.api.productmodel.CovTermPack;
import gw.api.productmodel.ProductModelClass;
import gw.lang.parser.ICoercer;
import gw.lang.reflect.IType;

/**
 * The product's coercers: a code string to the product model object of that code (a pattern, a
 * coverage term option or package) of the expected type.
 */
public class PCCoercionManager {

  private PCCoercionManager() {
  }

  /**
   * Looks the code up in the product model among the objects of the expected type, or of the base
   * type when the expected type is not one of them. A null code gives null; a code that names no
   * such object is refused.
   */
  private abstract static class StringToProductModelCoercer implements ICoercer {
    private final Class<? extends ProductModelClass> _baseType;

    StringToProductModelCoercer(Class<? extends ProductModelClass> baseType) {
      _baseType = baseType;
    }

    @Override
    public Object coerceValue(IType typeToCoerceTo, Object value) {
      if (value == null) {
        return null;
      }
      Class<? extends ProductModelClass> type = _baseType.isAssignableFrom(typeToCoerceTo.getBackingClass())
          ? typeToCoerceTo.getBackingClass().asSubclass(ProductModelClass.class) : _baseType;
      ProductModelClass found = PCDependencies.getProductModel().getPattern(value.toString(), type);
      if (found == null) {
        throw new IllegalArgumentException("No " + type.getSimpleName() + " with code " + value);
      }
      return found;
    }
  }

  public static class StringToProductModelObjectCoercer extends StringToProductModelCoercer {
    private static final StringToProductModelObjectCoercer INSTANCE = new StringToProductModelObjectCoercer();

    private StringToProductModelObjectCoercer() {
      super(ProductModelClass.class);
    }

    public static StringToProductModelObjectCoercer instance() {
      return INSTANCE;
    }
  }

  public static class StringToOptCovTermCoercer extends StringToProductModelCoercer {
    private static final StringToOptCovTermCoercer INSTANCE = new StringToOptCovTermCoercer();

    private StringToOptCovTermCoercer() {
      super(CovTermOpt.class);
    }

    public static StringToOptCovTermCoercer instance() {
      return INSTANCE;
    }
  }

  public static class StringToPackageCovTermCoercer extends StringToProductModelCoercer {
    private static final StringToPackageCovTermCoercer INSTANCE = new StringToPackageCovTermCoercer();

    private StringToPackageCovTermCoercer() {
      super(CovTermPack.class);
    }

    public static StringToPackageCovTermCoercer instance() {
      return INSTANCE;
    }
  }
}
