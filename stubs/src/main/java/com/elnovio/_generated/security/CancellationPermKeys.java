// Stand-in for the platform's generated permission keys of Cancellation: one constant per key the
// perm classes name, each over the system permissions it stands for.
package com.elnovio._generated.security;

import com.elnovio.pc.domain.job.impl.JobProducerCodePermissionHandler;
import typekey.ProducerStatus;

import typekey.SystemPermissionType;

public class CancellationPermKeys {
  public static final JobProducerCodePermissionHandler VIEW = new JobProducerCodePermissionHandler("view", "Cancellation", "view cancellation", true, new ProducerStatus[0], SystemPermissionType.TC_VIEWCANCELLATION);
}
