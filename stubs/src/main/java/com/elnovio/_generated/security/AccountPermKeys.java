// Stand-in for the platform's generated permission keys of Account: one constant per key the
// perm classes name, each over the system permissions it stands for.
package com.elnovio._generated.security;

import com.elnovio.pc.domain.account.AccountProducerCodePermissionHandler;
import typekey.ProducerStatus;

import typekey.SystemPermissionType;

public class AccountPermKeys {
  public static final AccountProducerCodePermissionHandler CREATEFORPRODUCERCODE = new AccountProducerCodePermissionHandler("createforproducercode", "create account for producer code", false, new ProducerStatus[0], SystemPermissionType.TC_ACCTCREATE);
  public static final AccountProducerCodePermissionHandler NEWSUBMISSION = new AccountProducerCodePermissionHandler("newsubmission", "create submission on account", false, new ProducerStatus[0], SystemPermissionType.TC_CREATESUBMISSION);
  public static final AccountProducerCodePermissionHandler VIEW = new AccountProducerCodePermissionHandler("view", "view account", true, new ProducerStatus[] {ProducerStatus.TC_INACTIVE, ProducerStatus.TC_LIMITED}, SystemPermissionType.TC_VIEWACCOUNT);
}
