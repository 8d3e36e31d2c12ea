// Stand-in for the platform's bundle callback: called on a changed, already stored bean before its
// bundle commits.
package com.elnovio.pl.system.bundle;

public interface UpdateCallback {
  void beforeUpdate();
}
