// Stand-in for the platform's batch-process factory: the slot the product registers its own in.
package com.elnovio.pl.system.batchprocessing;

import typekey.BatchProcessType;

public interface BatchProcessFactory {
  /** A new process of the type, or null for a type the factory does not know. */
  BatchProcess createBatchProcess(BatchProcessType type);
}
