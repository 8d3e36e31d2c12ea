// Stand-in for the platform's RoleFinder (no members are called yet).
package com.elnovio.pl.system.security;

public interface RoleFinder {
}
