// Stand-in for the platform's generated entity interface UserRoleOwner.
package entity;

import gw.pl.persistence.core.Bean;

public interface UserRoleOwner extends Bean {
}
