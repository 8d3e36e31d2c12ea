// Stand-in for the platform's generated internal interface of Account.
package com.elnovio._generated.entity;

import com.elnovio.pl.system.entity.ResyncEvent;

public interface AccountInternal {
  void addEvent(ResyncEvent event);
}
