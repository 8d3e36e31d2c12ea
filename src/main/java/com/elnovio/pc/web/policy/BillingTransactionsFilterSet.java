/*
 * Builds the two filter choices offered for a policy period's billing transactions list. One lets
 * every transaction through; the other keeps only transactions whose recorded date falls within
 * the period's start and end dates. getFilterOptions returns both, with the all-transactions
 * option first.
 */
package com.elnovio.pc.web.policy;

import com.elnovio.pl.system.filters.AllTableFilter;
import com.elnovio.pl.system.filters.BeanBasedQueryFilter;
import com.elnovio.pl.system.filters.DisplayableTableFilter;
import com.elnovio.pl.system.locale.DisplayKey;

import entity.PolicyPeriod;

import gw.plugin.billing.BillingTransaction;

import java.util.Date;

public class BillingTransactionsFilterSet {

    public static class AllTransactions extends AllTableFilter {
        protected AllTransactions() {
            super(new DisplayKey("Java.Billing.Transactions.Filter.All"));
        }
    }

    public static class WithinDateRange extends DisplayableTableFilter {
        Date _beginDate;
        Date _endDate;
        protected WithinDateRange(DisplayKey displayKey, Date beginDate, Date endDate) {
            super(displayKey);
            _beginDate = beginDate;
            _endDate = endDate;
        }

        public boolean applyFilter(Object o) {
            // Rows handed to this filter must be BillingTransaction objects, since any other type
            // fails the cast.
            BillingTransaction billingTransaction = (BillingTransaction)o;
            Date dateRecorded = billingTransaction.getDateRecorded();
            // Both bounds are inclusive, so a transaction recorded at exactly the begin or end
            // instant passes. A null bound or recorded date makes compareTo throw a
            // NullPointerException.
            return _beginDate.compareTo(dateRecorded) <= 0 && _endDate.compareTo(dateRecorded) >= 0;
        }
    }

    public static class PolicyPeriodDateRange extends WithinDateRange {
        protected PolicyPeriodDateRange(PolicyPeriod period) {
            super(new DisplayKey("Java.Billing.Transactions.Filter.PolicyPeriod"), period.getPeriodStart(), period.getPeriodEnd());
        }
    }

    public BeanBasedQueryFilter[] getFilterOptions(PolicyPeriod period) {
        return new BeanBasedQueryFilter[] {
            new AllTransactions(),
            new PolicyPeriodDateRange( period )
        };
    }
}
