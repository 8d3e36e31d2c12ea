// Stand-in for the platform's set of location constructors: every constructor created so far.
package com.elnovio.pl.web.navigation;

import java.util.Collection;
import java.util.concurrent.ConcurrentLinkedQueue;

public class PLConstructors {
  protected static final Collection<LocationConstructor> _allConstructors = new ConcurrentLinkedQueue<>();
}
