// Stand-in for the platform's generated internal interface of Message.
package com.elnovio._generated.entity;

import entity.PolicyPeriod;

import gw.pl.persistence.core.Key;

import java.util.Date;

public interface MessageInternal {
  Key getAccountID();

  void setAccountID(Key value);

  void setPolicyID(Key value);

  void setPolicyPeriodID(Key value);

  void setContactID(Key value);

  void setPolicyPeriod(PolicyPeriod value);

  void setRetryTime(Date value);
}
