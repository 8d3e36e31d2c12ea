// Stand-in for the platform's generated entity interface of beans with keys.
package entity;

import gw.pl.persistence.core.Bean;

public interface KeyableBean extends Bean {
}
