/*
 * Bean-transfer failure for a referenced bean that cannot be found, built from a ready message or
 * from a localized message naming the referring bean's type and public ID and the missing key.
 */
package gw.sharding;

import entity.KeyableBean;

import gw.api.beantransfer.BeanTransferException;
import gw.api.locale.DisplayKey;
import gw.pl.persistence.core.Key;

public class ReferencedBeanNotFoundException extends BeanTransferException {

  public ReferencedBeanNotFoundException(String errMessage) {
    super(errMessage);
  }

  public ReferencedBeanNotFoundException(KeyableBean bean, Key key) {
    super(DisplayKey.get("BeanTransfer.SoftReference.ReferencedBeanNotFound", bean.getIntrinsicType().getDisplayName(), bean.getPublicID(),
        key.getType().getDisplayName(), Long.valueOf(key.getValue())));
  }
}
