/*
 * Finds the account behind each event's top-level object and takes a read lock on those accounts
 * before messages are created. getReferencedRootEntities collects the distinct, already-saved
 * accounts into a set sorted by ID value. acquireLocks then locks them in that order, so
 * overlapping account sets are always locked in the same sequence. getReferencedAccount reaches
 * the account through an Account property, or else through the policy period, workflow, job or job
 * role assignment, falling back from policy to job when a link is missing.
 */
package com.elnovio.pc.system.integration.messaging.events;

import com.elnovio.pl.system.dependency.ServerDependencies;
import com.elnovio.pl.system.entity.KeyUtil;
import com.elnovio.pl.system.graph.DBLinkFactory;
import com.elnovio.pl.system.integration.messaging.events.EventDescriptor;
import com.elnovio.pl.system.integration.messaging.events.EventGenerator;

import entity.Account;
import entity.Contact;
import entity.GroupUser;
import entity.Job;
import entity.JobGroup;
import entity.JobUserRoleAssignment;
import entity.KeyableBean;
import entity.Policy;
import entity.PolicyPeriod;
import entity.PolicyPeriodWorkflow;
import entity.User;

import gw.api.system.PCLoggerCategory;
import gw.lang.reflect.IPropertyAccessor;
import gw.lang.reflect.IPropertyInfo;
import gw.pl.persistence.core.Key;
import gw.pl.util.Throw;

import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.SortedSet;
import java.util.TreeSet;

public class PCEventGenerator extends EventGenerator {
    PCEventGenerator() {
        super(new DBLinkFactory());
    }


    protected SortedSet getReferencedRootEntities(Collection eventDescriptors) {
        // The comparator both orders and deduplicates: two beans with the same ID value count as
        // one entry, so each account is locked once.
        SortedSet references = new TreeSet(new PCEventGenerator.AccountIDUpdateLockComparator());
        Iterator iterator = eventDescriptors.iterator();

        while (iterator.hasNext()) {
            Object eventDescriptor = iterator.next();
            EventDescriptor ed = (EventDescriptor) eventDescriptor;
            KeyableBean source = ed.getTopLevelObject();
            Account account = getReferencedAccount(source);
            // Beans with no reachable account and accounts still new are left out of the lock set.
            if (account != null && !account.isNew()) {
                references.add(account);
            }
        }

        return references;
    }

    protected void acquireLocks(SortedSet references) {
        Iterator iterator = references.iterator();

        while (iterator.hasNext()) {
            Object reference = iterator.next();
            Account account = (Account) reference;
            // Iteration follows the sorted set, so accounts with IDs 42 and 7 are locked as 7,
            // then 42.
            ServerDependencies.getLockManagerFactory().getLockManager().acquireConcurrentReadLock(account.getID(), "primary entity for message creation");
        }

    }


    /**
     * Orders accounts by the numeric value of their keys, after checking each key's type against
     * Account.
     */
    private static class AccountIDUpdateLockComparator implements Comparator<Account> {
        private AccountIDUpdateLockComparator() {
        }

        public int compare(Account o1, Account o2) {
            Key accountId1 = o1.getID();
            Key accountId2 = o2.getID();
            Throw.unless(!Account.TYPE.get().equals(accountId1.getType()) ? KeyUtil.toVerboseString(accountId1) + " is not a Account ID" : null);
            Throw.unless(!Account.TYPE.get().equals(accountId2.getType()) ? KeyUtil.toVerboseString(accountId2) + " is not a Account ID" : null);
            long idValue1 = accountId1.getValue();
            long idValue2 = accountId2.getValue();
            // Long.compare avoids the overflow that subtracting two long IDs and casting to int
            // could cause.
            return Long.compare(idValue1, idValue2);
        }
    }

    public static Account getReferencedAccount(KeyableBean bean) {
        Account account = null;
        if (bean != null) {
            if (bean instanceof Account) {
                account = (Account) bean;
            } else {
                // The reflective read comes before the type-specific branches, so a bean whose
                // type declares an Account property never reaches them, even when that property is
                // null.
                IPropertyInfo propertyInfo = bean.getIntrinsicType().getTypeInfo().getProperty("Account");
                if (propertyInfo != null) {
                    IPropertyAccessor accessor = propertyInfo.getAccessor();
                    account = (Account) accessor.getValue(bean);
                } else if (bean instanceof PolicyPeriod) {
                    PolicyPeriod policyPeriod = (PolicyPeriod) bean;
                    account = getAccountFromPolicyPeriod(policyPeriod);
                } else if (bean instanceof PolicyPeriodWorkflow) {
                    PolicyPeriodWorkflow workflow = (PolicyPeriodWorkflow) bean;
                    PolicyPeriod policyPeriod = workflow.getPolicyPeriod();
                    // The period wins; the job is used only when the workflow has no period.
                    if (policyPeriod != null) {
                        account = getAccountFromPolicyPeriod(policyPeriod);
                    } else {
                        Job job = workflow.getJob();
                        if (job != null) {
                            account = getAccountFromJob(job);
                        }
                    }
                } else if (bean instanceof Job) {
                    Job job = (Job) bean;
                    account = getAccountFromJob(job);
                } else if (bean instanceof JobUserRoleAssignment) {
                    JobUserRoleAssignment ur = (JobUserRoleAssignment) bean;
                    // getAccountFromJob accepts a null job, so an assignment without a job yields
                    // null.
                    account = getAccountFromJob(ur.getJob());
                }
            }
        }

        return account;
    }

    /**
     * Contacts map to themselves, users to their contact, and group members through their user;
     * any other bean, or null, gives null.
     */
    public static Contact getReferencedContact(KeyableBean bean) {
        Contact contact = null;
        if (bean instanceof Contact) {
            contact = (Contact) bean;
        } else if (bean instanceof User) {
            contact = ((User) bean).getContact();
        } else if (bean instanceof GroupUser) {
            contact = ((GroupUser) bean).getUser().getContact();
        }

        return contact;
    }

    private static Account getAccountFromPolicyPeriod(PolicyPeriod policyPeriod) {
        Account account;
        // The usual route is period to policy to account. A missing policy is logged with a stack
        // trace, and the account is then reached through the job.
        Policy policy = policyPeriod.getPolicy();
        if (policy != null) {
            account = policy.getAccount();
        } else {
            String displayName;
            try {
                // If building the display name fails for any reason, the policy number is used in
                // the log message instead.
                displayName = policyPeriod.getDisplayName();
            } catch (Exception e) {
                displayName = policyPeriod.getPolicyNumber();
                PCLoggerCategory.MESSAGING.warn("Couldn't get display name for policy period attached to policy number: " + displayName);
            }

            PCLoggerCategory.MESSAGING.warn("Unexpected null policy trying to reach account while generating events for period: " + displayName, new Throwable("Unexpected null policy."));
            Job job = policyPeriod.getJob();
            account = getAccountFromJob(job);
        }

        return account;
    }

    private static Account getAccountFromJob(Job job) {
        Account account = null;
        if (job != null) {
            // The job group's account takes precedence over the policy's account; when neither is
            // present the result is null.
            JobGroup jobGroup = job.getJobGroup();
            if (jobGroup != null) {
                account = jobGroup.getAccount();
            } else if (job.getPolicy() != null) {
                account = job.getPolicy().getAccount();
            }
        }

        return account;
    }
}
