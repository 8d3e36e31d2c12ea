package gw.api.copier;

import entity.EffDated;

/**
 * Copies data from a source bean into the wrapped _bean. The untyped entry points cast to T.
 */
public abstract class AbstractEffDatedCopyable<T extends EffDated> implements EffDatedCopyable {

  protected T _bean;

  protected AbstractEffDatedCopyable(T bean) {
    _bean = bean;
  }

  /**
   * Replaces all copyable (non link, etc) data with data from the given bean into this copy.
   */
  protected void copyFromBean(T bean) {
    // Here this copies basic fields only; subclasses can override it to copy more.
    copyBasicFieldsFromBean(bean);
  }

  public abstract void copyBasicFieldsFromBean(T bean);

  @Override
  public void copyFromBeanUntyped(EffDated bean) {
    // The cast is unchecked under erasure, so a bean of the wrong type is not rejected here.
    copyFromBean((T) bean);
  }

  @Override
  public void copyBasicFieldsFromBeanUntyped(EffDated bean) {
    copyBasicFieldsFromBean((T) bean);
  }
}
