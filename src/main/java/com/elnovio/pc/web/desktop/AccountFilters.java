/*
 * Supplies filters that match accounts whose status equals a given value, with shared instances
 * for the pending, active and withdrawn statuses.
 */
package com.elnovio.pc.web.desktop;

import entity.Account;

import gw.api.util.CoreFilters;

import typekey.AccountStatus;

public class AccountFilters {
  public static class Status extends CoreFilters.Equals {
    private static Status PENDING, ACTIVE, WITHDRAWN;

    public Status(AccountStatus status) {
      super(Account.ACCOUNTSTATUS_PROP.get(), status);
    }

    public static Status getPending() {
      // Each getter builds its instance on the first call and hands back that same object on later
      // calls.
      if (PENDING == null) {
        PENDING = new Status(AccountStatus.TC_PENDING);
      }
      return PENDING;
    }

    public static Status getActive() {
      if (ACTIVE == null) {
        ACTIVE = new Status(AccountStatus.TC_ACTIVE);
      }
      return ACTIVE;
    }

    public static Status getWithdrawn() {
      if (WITHDRAWN == null) {
        WITHDRAWN = new Status(AccountStatus.TC_WITHDRAWN);
      }
      return WITHDRAWN;
    }
  }
}
