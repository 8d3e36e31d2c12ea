package com.elnovio.pc.testsupport;

import com.elnovio.pc.system.integration.messaging.dispatch.PCMessagingHelperProxy;
import com.elnovio.pl.system.dependency.PLDependencies;
import com.elnovio.pl.system.integration.messaging.config.MessagingConfiguration;

import entity.Account;
import entity.Policy;
import entity.PolicyPeriod;
import entity.Submission;

import gw.api.domain.account.impl.AccountFinderImpl;
import gw.pl.persistence.core.Bundle;

/**
 * Accounts, policies and periods for the messaging tests, and the messaging configuration with the
 * services the start registers for it: the messaging helper (destination primary object types,
 * resyncs) and the account finder.
 */
public class MessagingData {

  /** An empty messaging configuration, registered. */
  public static MessagingConfiguration configuration() {
    MessagingConfiguration config = new MessagingConfiguration();
    PLDependencies.setMessagingConfiguration(config);
    PCMessagingHelperProxy.init();
    AccountFinderImpl.init();
    return config;
  }

  public static Account account(Bundle bundle, String number) {
    Account account = new Account(bundle);
    account.setAccountNumber(number);
    return account;
  }

  public static PolicyPeriod period(Bundle bundle, Account account, String policyNumber) {
    Policy policy = new Policy(bundle);
    policy.setAccount(account);
    Submission job = new Submission(bundle);
    job.setPolicy(policy);
    PolicyPeriod period = new PolicyPeriod(bundle);
    period.setPolicy(policy);
    period.setJob(job);
    period.setPolicyNumber(policyNumber);
    job.addToPeriods(period);
    return period;
  }
}
