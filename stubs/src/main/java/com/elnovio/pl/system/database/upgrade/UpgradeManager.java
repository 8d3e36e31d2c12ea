// Stand-in for the platform's database upgrade manager: the slot the product registers its own in (no members are
// called).
package com.elnovio.pl.system.database.upgrade;

public interface UpgradeManager {
}
