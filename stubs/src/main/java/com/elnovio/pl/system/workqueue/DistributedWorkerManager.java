// Stand-in for the platform's DistributedWorkerManager (no members are called yet).
package com.elnovio.pl.system.workqueue;

public interface DistributedWorkerManager {
}
