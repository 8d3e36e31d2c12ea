// Stand-in for the platform's entity callbacks: the bundle calls them on commit, before it stores
// the bean (beforeInsert for a new bean, beforeUpdate for a stored one).
package com.elnovio.pl.persistence.core;

public interface CommitCallbacks extends com.elnovio.pl.system.bundle.UpdateCallback {
  void beforeInsert();
}
