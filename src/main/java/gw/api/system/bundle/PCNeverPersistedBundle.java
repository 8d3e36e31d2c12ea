/*
 * Subclasses NeverPersistedBundle without adding or overriding any members.
 */
package gw.api.system.bundle;

import com.elnovio.pl.system.bundle.NeverPersistedBundle;

public class PCNeverPersistedBundle extends NeverPersistedBundle {}
