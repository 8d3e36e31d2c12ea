/*
 * Combines a list of definition pairs into one boolean condition made of several sub-operands and
 * generates it as lines joined by logical operators. The constructor maps each pair, in order, to
 * a plain value operand, a typekey inclusion operand or a comparison, then sums their code sizes.
 * During generation, each sub-operand is prefixed with the logical operator taken from its own
 * operator type. A sub-operand whose operator type is null gets no prefix, and sub-operands are
 * separated by newlines.
 */
package gw.rating.flow.domain;

import entity.CalcStepDefinitionOperand;

import gw.internal.gosu.ir.transform.statement.ForEachStatementTransformer;
import gw.internal.gosu.runtime.GosuRuntimeMethods;
import gw.lang.enhancements.CoreArrayEnhancement;
import gw.lang.enhancements.CoreArrayOfPIntsEnhancement;
import gw.lang.enhancements.CoreIterableEnhancement;
import gw.lang.function.Function1;
import gw.lang.function.Procedure2;
import gw.lang.reflect.IType;
import gw.lang.reflect.LazyTypeResolver;
import gw.lang.reflect.SimpleTypeLazyTypeResolver;
import gw.lang.reflect.TypeSystem;
import gw.lang.reflect.gs.IGosuClassObject;
import gw.rating.flow.CalcStepOperatorTypeEnhancement;
import gw.util.Pair;
import gw.validation.PCValidationContext;

import java.util.Iterator;
import java.util.List;

import manifold.internal.runtime.Bootstrap;

import typekey.CalcStepOperandType;
import typekey.CalcStepOperatorType;

public class ConditionalOperand extends CalcStepOperand implements IGosuClassObject {

  /**
   * Holds one sub-operand per input pair, in input order, and is filled once in the constructor.
   */
  List<CalcStepOperand> _subOperands;
  final int _codeSize;

  static {
    Bootstrap.init();
  }

  public List<CalcStepOperand> getSubOperands() {
    return _subOperands;
  }

  public ConditionalOperand(List<Pair<CalcStepDefinitionOperand, CalcStepDefinitionOperand>> aSubOperands,
                            PCValidationContext context, CalcStepOperatorType aOperator,
                            int dt_bgn, int dt_end) {
    // Delegates with no highlight element.
    this(aSubOperands, context, aOperator, dt_bgn, dt_end, null);
  }

  /**
   * Resolves the Pair<CalcStepDefinitionOperand, CalcStepDefinitionOperand> type, lazily, for the
   * typed array conversion and the map below.
   */
  private IType pairType() {
    // Resolves the Pair type parameterized with CalcStepDefinitionOperand on both sides, looking
    // each type up by full name in the default module.
    return TypeSystem.getByFullName("gw.util.Pair", "_default_").getParameterizedType(TypeSystem.getByFullName("entity.CalcStepDefinitionOperand", "_default_"), TypeSystem.getByFullName("entity.CalcStepDefinitionOperand", "_default_"));
  }

  /**
   * @param aHighlightElement element used for error highlighting
   */
  public ConditionalOperand(List<Pair<CalcStepDefinitionOperand, CalcStepDefinitionOperand>> aSubOperands,
                            final PCValidationContext context, CalcStepOperatorType aOperator,
                            int dt_bgn, int dt_end,
                            RateRoutineHighlightElement aHighlightElement) {
    super(aOperator, dt_bgn, dt_end);
    // The pair list is turned into a typed array so that map can produce a CalcStepOperand array,
    // which is then wrapped back into a list.
    Pair[] pairs = (Pair[]) CoreIterableEnhancement.toTypedArray(aSubOperands, new LazyTypeResolver(this::pairType));
    this._subOperands = CoreArrayEnhancement.toList((CalcStepOperand[]) CoreArrayEnhancement.map(pairs, new LazyTypeResolver(this::pairType), new SimpleTypeLazyTypeResolver("gw.rating.flow.domain.CalcStepOperand", "_default_"), new Function1() {
      @Override
      public final Object invoke(Object o) {
        Pair entry = (Pair) o;
        CalcStepDefinitionOperand first = entry == null ? null : (CalcStepDefinitionOperand) entry.getFirst();
        CalcStepDefinitionOperand second = entry == null ? null : (CalcStepDefinitionOperand) entry.getSecond();
        // A pair whose second definition carries no operator type stands for its first definition
        // alone, as a value operand, negated when flagged as a logical not. The cast requires that
        // first definition to produce a value operand.
        if ((second == null ? null : second.getOperatorType()) == null) {
          CalcStepValueOperand value = (CalcStepValueOperand) ParseUtil.createCalcStepOperand(first, context);
          if (Boolean.TRUE.equals(first == null ? null : first.isLogicalNot())) {
            return new NegatedValueOperand(value, 0, 0);
          }
          return value;
        }
        // A second definition of collection operand type makes the pair an inclusion test; any
        // other operator-bearing pair becomes a comparison.
        if (CalcStepOperandType.TC_COLLECTION.equals(second == null ? null : second.getOperandType())) {
          return new TypekeyInclusionOperand(first, second, context, 0, 0);
        }
        return new ComparisonOperand(first, second, context, 0, 0);
      }
    }));

    this._highlightElement = aHighlightElement;
    // Each array slot holds one sub-operand's size, and a null entry counts as zero.
    int[] codeSizes = new int[_subOperands.size()];
    int i = -1;
    Iterator iterator = ForEachStatementTransformer.makeIterator(_subOperands, false);
    if (iterator != null) {
      while (iterator.hasNext()) {
        CalcStepOperand value = (CalcStepOperand) iterator.next();
        codeSizes[++i] = value == null ? 0 : value.getCodeSize();
      }
    }
    // One unit is added for the conditional itself, so sub-operands of size 5 and 3 give 9.
    _codeSize = 1 + CoreArrayOfPIntsEnhancement.sum(codeSizes);
  }

  @Override
  public int getCodeSize() {
    return _codeSize;
  }

  @Override
  public IType getDataType(GenerationContext context) {
    return TypeSystem.get(Boolean.class);
  }

  @Override
  public CalcStepOperandType getOperandType() {
    return CalcStepOperandType.TC_CONDITIONAL;
  }

  /**
   * Returns the logical operator for the type followed by a space, or an empty string for null, so
   * a sub-operand without an operator type starts its line bare.
   */
  String generateOperator(CalcStepOperatorType anLhsOpType) {
    if (anLhsOpType == null) {
      return "";
    } else {
      return new StringBuilder().append(((anLhsOpType == null) ? null : CalcStepOperatorTypeEnhancement.getLogicalOperator(anLhsOpType))).append(" ").toString();
    }
  }

  @Override
  public void generateCode(final GenerationContext context) {
    List<CalcStepOperand> subOperands = getSubOperands();
    // The list is copied into an array so that eachWithIndex can supply each position along with
    // the sub-operand.
    CalcStepOperand[] subOperandArray = (CalcStepOperand[]) CoreIterableEnhancement.toTypedArray(subOperands, new SimpleTypeLazyTypeResolver("gw.rating.flow.domain.CalcStepOperand", "_default_"));

    CoreArrayEnhancement.eachWithIndex(subOperandArray, new Procedure2() {
      @Override
      public final void invoke(Object o, Object o1) {
        CalcStepOperand so = (CalcStepOperand) o;
        int i = (Integer) o1;
        context.append(generateOperator((so == null) ? null : so.getOperatorType()));

        so.generate(context);
        // The count is read again on each iteration, and a newline is added only between
        // sub-operands, so three sub-operands produce two newlines.
        int size = (getSubOperands() == null) ? 0 : CoreIterableEnhancement.getCount(getSubOperands(), new SimpleTypeLazyTypeResolver("gw.rating.flow.domain.CalcStepOperand", "_default_"));
        if (i < size - 1) {
          context.append("\n");
        }
      }
    });
  }

  @Override
  public IType getIntrinsicType() {
    return GosuRuntimeMethods.getType(this);
  }

}
