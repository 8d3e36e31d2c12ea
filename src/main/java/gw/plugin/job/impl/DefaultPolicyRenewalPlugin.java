package gw.plugin.job.impl;

import com.elnovio.pl.system.dependency.PLDependencies;

import entity.PolicyPeriod;

import gw.api.system.PCConfigParameters;
import gw.api.util.DateUtil;
import gw.plugin.job.IPolicyRenewalPlugin;

import java.util.Date;

/**
 * The default renewal timing: a renewal starts RenewalProcessLeadTime days before the period ends,
 * and once that day has come.
 */
public class DefaultPolicyRenewalPlugin implements IPolicyRenewalPlugin {

  @Override
  public Date getRenewalStartDate(PolicyPeriod period) {
    return DateUtil.addDays(period.getPeriodEnd(), -(Integer) PCConfigParameters.RenewalProcessLeadTime.getValue());
  }

  @Override
  public boolean shouldStartRenewal(PolicyPeriod period) {
    return !getRenewalStartDate(period).after(PLDependencies.getSystemClock().getDateTime());
  }
}
