// Stand-in for the platform's KeyGenerator (no members are called yet).
package com.elnovio.pl.system.bundle;

public interface KeyGenerator {
}
