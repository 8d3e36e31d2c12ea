// Stand-in for the platform's ZoneConfiguration (no members are called yet).
package com.elnovio.pl.domain.geodata.zone.config;

public interface ZoneConfiguration {
}
