package com.elnovio.rating.flow.domain.util;

import entity.CalcRoutineDefinition;
import entity.CalcStepDefinition;

import gw.api.system.PCConfigParameters;
import gw.validation.PCValidationContext;

import java.util.List;

/**
 * Makes the code generator of a routine for a strategy: the configured one
 * (RateRoutineCodegenStrategy) when none is given.
 */
public class CalcRoutineCodeGeneratorFactory {

  /** How a routine's statements are laid out in methods. */
  public enum CodegenStrategy {
    /** One execute method holding every statement. */
    SIMPLE,
    /** Statements split into _methodN functions that execute calls in sequence. */
    SEQUENCE,
    /** Statements split into _methodN functions, each calling the next. */
    CHAIN
  }

  private CalcRoutineCodeGeneratorFactory() {
  }

  public static CalcRoutineCodeGenerator get(CalcRoutineDefinition definition, List<CalcStepDefinition> steps,
                                             PCValidationContext validationContext, boolean worksheets,
                                             boolean useUniquePkgNameSuffix, CodegenStrategy strategy) {
    if (strategy == null) {
      String configured = (String) PCConfigParameters.RateRoutineCodegenStrategy.getValue();
      strategy = CodegenStrategy.valueOf(configured == null ? "SEQUENCE" : configured.trim().toUpperCase());
    }
    switch (strategy) {
      case SIMPLE:
        return new CalcRoutineSimpleCodeGenerator(definition, steps, validationContext, worksheets, useUniquePkgNameSuffix);
      case CHAIN:
        return new CalcRoutineMethodChainCodeGenerator(definition, steps, validationContext, worksheets, useUniquePkgNameSuffix);
      default:
        return new CalcRoutineMethodSequenceCodeGenerator(definition, steps, validationContext, worksheets, useUniquePkgNameSuffix);
    }
  }
}
