/*
 * Copier whose basic-field copy does nothing, so copying from another bean changes none of this
 * bean's fields.
 */
package gw.api.copier;

import entity.EffDated;

public class NoFieldEffDatedCopier<T extends EffDated> extends AbstractEffDatedCopyable<T> {

  protected NoFieldEffDatedCopier(T bean) {
    super(bean);
  }

  @Override
  public void copyBasicFieldsFromBean(T bean) {
    // copies no fields
  }
}
