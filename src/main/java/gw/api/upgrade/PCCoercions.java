/*
 * Converts a string code into a coverage term option, a package coverage term or a product model
 * object, using the matching PCCoercionManager coercer for each. Each kind has two overloads. One
 * takes an explicit IType and returns a plain Object. The generic one resolves T from a
 * LazyTypeResolver, coerces the code, passes the result through TypeAsTransformer with
 * TypeVariableCoercer, and then does an unchecked cast to T.
 */
package gw.api.upgrade;

import com.elnovio.pc.system.gosu.PCCoercionManager;

import gw.api.productmodel.CovTermOpt;
import gw.api.productmodel.CovTermPack;
import gw.api.productmodel.ProductModelClass;
import gw.internal.gosu.ir.transform.expression.TypeAsTransformer;
import gw.internal.gosu.runtime.GosuRuntimeMethods;
import gw.lang.parser.coercers.TypeVariableCoercer;
import gw.lang.reflect.IType;
import gw.lang.reflect.LazyTypeResolver;
import gw.lang.reflect.gs.IGosuClassObject;

import manifold.internal.runtime.Bootstrap;

public class PCCoercions implements IGosuClassObject {

  static {
    Bootstrap.init();
  }

  /**
   * Returns what the coercer yields for the expected type, uncast, so the caller must cast it.
   */
  public static Object makeOptionCovTerm(IType expectedType, String code) {
    return PCCoercionManager.StringToOptCovTermCoercer.instance().coerceValue(expectedType, code);
  }

  public static Object makePackageOptionCovTerm(IType expectedType, String code) {
    return PCCoercionManager.StringToPackageCovTermCoercer.instance().coerceValue(expectedType, code);
  }

  public static Object makeProductModel(IType expectedType, String code) {
    return PCCoercionManager.StringToProductModelObjectCoercer.instance().coerceValue(expectedType, code);
  }

  public static <T extends CovTermOpt> T makeOptionCovTerm(LazyTypeResolver typeParamT, String code) {
    // typeParamT.get() is called twice: once as the coercion target and once as the type the
    // coerced value is converted to.
    return (T) TypeAsTransformer.coerceValue(PCCoercionManager.StringToOptCovTermCoercer.instance().coerceValue(typeParamT.get(), code), typeParamT.get(), TypeVariableCoercer.instance());
  }

  public static <T extends CovTermPack> T makePackageOptionCovTerm(LazyTypeResolver typeParamT, String code) {
    return (T) TypeAsTransformer.coerceValue(PCCoercionManager.StringToPackageCovTermCoercer.instance().coerceValue(typeParamT.get(), code), typeParamT.get(), TypeVariableCoercer.instance());
  }

  /**
   * The cast to T is unchecked, so the bound on ProductModelClass is enforced only by the compiler
   * at the call site.
   */
  public static <T extends ProductModelClass> T makeProductModel(LazyTypeResolver typeParamT, String code) {
    return (T) TypeAsTransformer.coerceValue(PCCoercionManager.StringToProductModelObjectCoercer.instance().coerceValue(typeParamT.get(), code), typeParamT.get(), TypeVariableCoercer.instance());
  }

  @Override
  public IType getIntrinsicType() {
    return GosuRuntimeMethods.getType(this);
  }
}
