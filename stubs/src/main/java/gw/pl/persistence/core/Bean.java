// Stand-in for the platform's bean interface.
package gw.pl.persistence.core;

import gw.lang.reflect.gs.IGosuClassObject;

public interface Bean extends IGosuClassObject, BundleProvider {
  Key getID();

  String getPublicID();

  Bundle getBundle();

  Object getFieldValue(String name);

  void setFieldValue(String name, Object value);

  /** A bean's type is its entity type. */
  @Override
  gw.entity.IEntityType getIntrinsicType();
}
