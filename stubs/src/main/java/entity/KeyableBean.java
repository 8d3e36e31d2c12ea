// Stand-in for the platform's generated root of keyable entities: every entity bean is one.
package entity;

import gw.pl.persistence.core.Bean;

public interface KeyableBean extends Bean {
  com.elnovio.pl.persistence.core.DynPropertyRef ID_DYNPROP = new com.elnovio.pl.persistence.core.DynPropertyRef("ID", gw.pl.persistence.core.Key.class);

  String getDisplayName();

  boolean isNew();
}
