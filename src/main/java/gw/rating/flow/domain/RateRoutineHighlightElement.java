/*
 * Links a stored bean to validation messages about it. error and warning record a message against
 * the bean only when the validation context is at least at the given level and a bean is present.
 * addToContextOrThrow throws the message as an IllegalStateException when there is no validation
 * context, and otherwise records it at the context's own level.
 */
package gw.rating.flow.domain;

import manifold.internal.runtime.Bootstrap;

@SuppressWarnings("all")
public class RateRoutineHighlightElement implements gw.lang.reflect.gs.IGosuClassObject {

  /**
   * Owner of the messages; when it is null, error and warning record nothing.
   */
  public final entity.KeyableBean HighlightBean;

  static {
    Bootstrap.init();
  }

  public RateRoutineHighlightElement(entity.KeyableBean bean) {
    this.HighlightBean = bean;
  }

  public void error(gw.validation.PCValidationContext context, java.lang.String message, typekey.ValidationLevel level) {
    if (context.isAtLeast(level) && this.HighlightBean != null) {
      // The message is recorded with an empty string as the final argument.
      context.getResult().addError(this.HighlightBean, level, message, "");
    }
  }

  public void warning(gw.validation.PCValidationContext context, java.lang.String message, typekey.ValidationLevel level) {
    if (context.isAtLeast(level) && this.HighlightBean != null) {
      context.getResult().addWarning(this.HighlightBean, level, message, "");
    }
  }

  /**
   * The warning flag chooses between warning and error. Both use the context's current level, so
   * the level check always passes.
   */
  public void addToContextOrThrow(gw.validation.PCValidationContext context, java.lang.String message, boolean warning) {
    if (context == null) {
      throw new IllegalStateException(message);
    } else {
      if (warning) {
        warning(context, message, (context == null ? null : context.getLevel()));
      } else {
        error(context, message, (context == null ? null : context.getLevel()));
      }
    }
  }

  public gw.lang.reflect.IType getIntrinsicType() {
    return gw.internal.gosu.runtime.GosuRuntimeMethods.getType(this);
  }
}
