/*
 * Copier whose two copy methods ignore the given bean and change nothing.
 */
package gw.api.copier;

import entity.EffDated;

public class NoOpCopier implements EffDatedCopyable {
  @Override
  public void copyFromBeanUntyped(EffDated bean) {
    // noop
  }

  @Override
  public void copyBasicFieldsFromBeanUntyped(EffDated bean) {
    // noop
  }
}
