// Stand-in for the platform's GlobalCache (no members are called yet).
package com.elnovio.pl.system.cache;

public interface GlobalCache {
}
