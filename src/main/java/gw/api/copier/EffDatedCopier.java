/*
 * Copier for plain EffDated beans that adds nothing to its base copier.
 */
package gw.api.copier;

import entity.EffDated;

public class EffDatedCopier extends BaseEffDatedCopier<EffDated> {

  public EffDatedCopier(EffDated bean) {
    super(bean);
  }
}
