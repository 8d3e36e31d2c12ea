/*
 * Models a rate-routine operand that calls a rating function, and writes the source text for that
 * call. The constructor finds the function's method info and source from the routine's policy line
 * pattern code and the function name through RateFlowReflection. It then turns each stored
 * argument into a RateFunctionArgument subtype, in the order of the method's parameters.
 * generateValue later writes "receiver.method(arg1, arg2)" into the GenerationContext, letting the
 * worksheet helper wrap each argument. When the method is not found, the argument list stays empty
 * and generateValue reports the gap through the highlight element.
 */
package gw.rating.flow.domain;

import entity.CalcRoutineDefinition;
import entity.CalcStepDefinition;
import entity.CalcStepDefinitionArgument;
import entity.CalcStepDefinitionOperand;

import gw.api.locale.DisplayKey;
import gw.config.CommonServices;
import gw.lang.enhancements.CoreArrayEnhancement;
import gw.lang.enhancements.CoreIterableEnhancement;
import gw.lang.enhancements.CoreStringEnhancement;
import gw.lang.function.Function1;
import gw.lang.function.Procedure0;
import gw.lang.function.Procedure1;
import gw.lang.function.Procedure2;
import gw.lang.reflect.ClassLazyTypeResolver;
import gw.lang.reflect.IMethodInfo;
import gw.lang.reflect.IParameterInfo;
import gw.lang.reflect.IType;
import gw.lang.reflect.LazyTypeResolver;
import gw.lang.reflect.SimpleTypeLazyTypeResolver;
import gw.lang.reflect.TypeSystem;
import gw.rating.flow.RatingFunctionSource;
import gw.rating.flow.util.RateFlowReflection;

import java.util.List;

import manifold.internal.runtime.Bootstrap;

import typekey.CalcStepOperandType;

@SuppressWarnings("all")
public class RateFunctionOperand extends gw.rating.flow.domain.CalcStepValueOperand implements gw.lang.reflect.gs.IGosuClassObject {

  /**
   * Name as stored on the operand; it may carry a parenthesised suffix, since generateValue keeps
   * only the text before the first "(". Null when the operand is null.
   */
  public final java.lang.String FunctionName;
  /**
   * Filled only by the constructor, and only when MethodInfo was found; its order follows the
   * method's parameters, not the stored argument order.
   */
  public final java.util.List<gw.rating.flow.domain.RateFunctionArgument> RateFunctionArguments;
  /**
   * Symbol name of the first RatingFunctionSource found for the function; generateValue writes it
   * as the receiver of the call. Null when no source is found.
   */
  final java.lang.String _functionObject;
  /**
   * Null when the lookup by pattern code and name finds nothing.
   */
  public final gw.lang.reflect.IMethodInfo MethodInfo;

  static {
    Bootstrap.init();
  }

  /**
   * Uses zero for both counts passed on to the superclass.
   */
  public RateFunctionOperand(CalcStepDefinitionOperand operand, typekey.CalcStepOperatorType operatorType) {
    this(operand, operatorType, 0, 0);
  }

  public RateFunctionOperand(CalcStepDefinitionOperand operand, typekey.CalcStepOperatorType operatorType, int numLeft, int numRight) {
    super(operatorType, numLeft, numRight);
    // Validation messages raised for this operand are attached to the definition operand through
    // this element.
    this._highlightElement = new RateRoutineHighlightElement(operand);
    this.FunctionName = operand == null ? null : operand.getFunctionName();
    this.RateFunctionArguments = new java.util.ArrayList<gw.rating.flow.domain.RateFunctionArgument>();
    // A missing operand, step or routine yields a null pattern code, which is still passed to the
    // lookups below.
    CalcStepDefinition calcStep = operand == null ? null : operand.getCalcStep();
    CalcRoutineDefinition routineDefinition = calcStep == null ? null : calcStep.getCalcRoutineDefinition();
    String policyLinePatternCode = routineDefinition == null ? null : routineDefinition.getPolicyLinePatternCode();
    this.MethodInfo = RateFlowReflection.getMethodInfoForMethod(policyLinePatternCode, this.FunctionName);
    List sources = RateFlowReflection.getSourceForMethod(policyLinePatternCode, this.FunctionName);
    RatingFunctionSource source = (RatingFunctionSource) CoreIterableEnhancement.first(sources, new SimpleTypeLazyTypeResolver("gw.rating.flow.RatingFunctionSource", "_default_"));
    this._functionObject = source == null ? null : source.getSymbolName();
    // Without method info there is no parameter order to follow, so no arguments are built.
    if (this.MethodInfo != null) {
      // orderArguments may throw an IllegalStateException that lists the missing parameters, which
      // aborts construction.
      CoreArrayEnhancement.each(orderArguments(operand == null ? null : operand.getArgumentSources(), this.MethodInfo), new Procedure1() {
        @Override
        public final void invoke(Object o) {
          CalcStepDefinitionArgument arg = (CalcStepDefinitionArgument) o;
          CalcStepOperandType operandType = arg == null ? null : arg.getOperandType();
          if (CalcStepOperandType.TC_CONSTANT.equals(operandType)) {
            gw.rating.flow.domain.RateFunctionOperand.this.RateFunctionArguments.add(new gw.rating.flow.domain.RateFunctionConstantArgument(arg));
          } else if (CalcStepOperandType.TC_LOCALVAR.equals(operandType)) {
            String fieldName = arg == null ? null : arg.getVariableFieldName();
            // A local variable that names a field becomes a multi-factor field argument; a null or
            // empty field name gives a plain local variable argument.
            if (fieldName != null && CoreStringEnhancement.isHasContent(fieldName)) {
              gw.rating.flow.domain.RateFunctionOperand.this.RateFunctionArguments.add(new gw.rating.flow.domain.RateFunctionLocalMultiFactorFieldVariableArgument(arg));
            } else {
              gw.rating.flow.domain.RateFunctionOperand.this.RateFunctionArguments.add(new gw.rating.flow.domain.RateFunctionLocalVariableArgument(arg));
            }
          } else if (CalcStepOperandType.TC_INSCOPE.equals(operandType)) {
            gw.rating.flow.domain.RateFunctionOperand.this.RateFunctionArguments.add(new gw.rating.flow.domain.RateFunctionProductModelPathArgument(arg));
          } else if (CalcStepOperandType.TC_LOOPVAR.equals(operandType)) {
            gw.rating.flow.domain.RateFunctionOperand.this.RateFunctionArguments.add(new gw.rating.flow.domain.RateFunctionLoopVariableArgument(arg));
          } else {
            // Any other operand type, including a null argument, aborts construction.
            throw new IllegalStateException("Unknown OperandType: " + CommonServices.getCoercionManager().makeStringFrom(arg == null ? null : arg.getOperandType()));
          }
        }
      });
    }
  }

  /**
   * Resolved lazily as the element type of the array built by orderArguments.
   */
  private static IType entityArgumentType() {
    return TypeSystem.getByFullName("entity.CalcStepDefinitionArgument", "_default_");
  }

  /**
   * Returns, for each parameter of methodInfo in order, the one argument whose getParameter equals
   * that parameter's name, so parameters (a, b) with arguments stored as [b, a] give [argA, argB].
   * Arguments that match no parameter are left out. An IllegalStateException from the matching is
   * caught and rethrown with the parameter names.
   */
  public static CalcStepDefinitionArgument[] orderArguments(final CalcStepDefinitionArgument[] arguments, IMethodInfo methodInfo) {
    try {
      IParameterInfo[] params = methodInfo == null ? null : methodInfo.getParameters();
      // Picks, for each parameter of the method, the single argument supplied for it
      return (CalcStepDefinitionArgument[]) CoreArrayEnhancement.map(params, new ClassLazyTypeResolver(IParameterInfo.class), new LazyTypeResolver(RateFunctionOperand::entityArgumentType), new Function1() {
        @Override
        public final Object invoke(Object o) {
          final IParameterInfo param = (IParameterInfo) o;
          return (CalcStepDefinitionArgument) CoreArrayEnhancement.singleWhere(arguments, new Function1() {
            @Override
            public final Object invoke(Object candidate) {
              CalcStepDefinitionArgument arg = (CalcStepDefinitionArgument) candidate;
              String argParameter = arg == null ? null : arg.getParameter();
              String paramName = param == null ? null : param.getName();
              // Null-tolerant equality, so two null names also match.
              return argParameter == paramName || argParameter != null && paramName != null && argParameter.equals(paramName);
            }
          });
        }
      });
    } catch (IllegalStateException ex) {
      // Report which method parameters have no matching argument
      IParameterInfo[] params = methodInfo == null ? null : methodInfo.getParameters();
      // A null parameter array gives an empty name array.
      String[] paramNames = new String[params == null ? 0 : params.length];
      for (int i = 0; i < paramNames.length; i++) {
        paramNames[i] = params[i] == null ? null : params[i].getName();
      }
      String[] suppliedNames = new String[arguments == null ? 0 : arguments.length];
      for (int i = 0; i < suppliedNames.length; i++) {
        suppliedNames[i] = arguments[i] == null ? null : arguments[i].getParameter();
      }
      // Parameter names with no supplied argument, for example parameters a,b,c with a and c
      // supplied gives "b".
      String missingParamsStr = CoreIterableEnhancement.join(CoreArrayEnhancement.subtract(paramNames, ClassLazyTypeResolver.String, suppliedNames), ",");
      String providedParamsStr = CoreArrayEnhancement.join(suppliedNames, ", ");
      // The original exception is kept as the cause.
      throw new IllegalStateException("Missing required parameters: " + missingParamsStr + ";  supplied: " + providedParamsStr, ex);
    }
  }

  /**
   * Same lookup the constructor uses, but without building an operand; returns null when the
   * function is not found.
   */
  public static gw.lang.reflect.IType getFunctionReturnType(java.lang.String policyLinePatternCode, java.lang.String functionName) {
    gw.lang.reflect.IMethodInfo methodInfoForMethod = gw.rating.flow.util.RateFlowReflection.getMethodInfoForMethod(policyLinePatternCode, functionName);
    return (methodInfoForMethod == null ? null : methodInfoForMethod.getReturnType());
  }

  /**
   * When MethodInfo is null, addToContextOrThrow throws if the context has no validation context;
   * otherwise it records an error and the call text is still written.
   */
  protected void generateValue(final GenerationContext context) {
    if (this.MethodInfo == null) {
      getHighlightElement().addToContextOrThrow(context == null ? null : context.getContext(), DisplayKey.get("Validation.Rating.RateRoutineDefinition.MissingRateFunction", this.FunctionName), false);
    }
    // Keeps the text before the first "(", so "calcBase(x)" gives "calcBase"; a name with no "("
    // is kept whole.
    java.lang.String methodName = this.FunctionName.split("\\(")[0];
    context.append(this._functionObject + "." + methodName + "(");
    CoreIterableEnhancement.eachWithIndex(this.RateFunctionArguments, new Procedure2() {
      @Override
      public final void invoke(Object o, Object o1) {
        final RateFunctionArgument arg = (RateFunctionArgument) o;
        int idx = (Integer) o1;
        // The worksheet helper receives the argument together with a callback that appends the
        // argument's generated text.
        context.getWorksheetHelper().wrapArgument(arg, new Procedure0() {
          @Override
          public final void invoke() {
            context.append(arg.generate());
          }
        });
        // Adds a separator after every argument except the last: with three arguments, indexes 0
        // and 1 get ", " and index 2 does not.
        if (idx < ((RateFunctionArguments == null) ? 0 : CoreIterableEnhancement.getCount(RateFunctionArguments, new SimpleTypeLazyTypeResolver("gw.rating.flow.domain.RateFunctionArgument", "_default_"))) - 1) {
          context.append(", ");
        }
      }
    });
    // With no arguments the result is "receiver.method()".
    context.append(')');
  }

  public typekey.CalcStepOperandType getOperandType() {
    return typekey.CalcStepOperandType.TC_RATEFUNC;
  }

  public java.lang.String toString() {
    return this.FunctionName;
  }

  @Override
  public gw.lang.reflect.IType getDataType(GenerationContext context) {
    // The function's return type, or null when the function was not found; the context is not
    // used.
    return this.MethodInfo == null ? null : this.MethodInfo.getReturnType();
  }

  @Override
  public gw.lang.reflect.IType getIntrinsicType() {
    return gw.internal.gosu.runtime.GosuRuntimeMethods.getType(this);
  }
}
