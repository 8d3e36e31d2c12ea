/*
 * Copier for coverables whose basic-field copy sets only the internal reference date on the
 * wrapped bean, taking it from the source bean.
 */
package gw.api.copier;

import entity.Coverable;

public abstract class ReferenceDateInternalEffDatedCopyable<T extends Coverable> extends AbstractEffDatedCopyable<T> {

  protected ReferenceDateInternalEffDatedCopyable(T coverable) {
    super(coverable);
  }

  @Override
  public void copyBasicFieldsFromBean(T bean) {
    _bean.setReferenceDateInternal(bean.getReferenceDateInternal());
  }
}
