package gw.plugin.jobnumbergen.impl;

import entity.Job;

import gw.api.database.Queries;
import gw.api.database.Query;
import gw.plugin.jobnumbergen.IJobNumberGenPlugin;

/**
 * The product's default job numbers: the number after the highest numeric job number in use,
 * ten digits wide.
 */
public class JobNumberGenPlugin implements IJobNumberGenPlugin {

  private long lastIssued = 0;

  @Override
  public synchronized String genNewJobNumber(Job job) {
    long highest = 0;
    Query<Job> jobQuery = Queries.createQuery(Job.TYPE.get());
    for (Job existing : jobQuery.select()) {
      String number = existing.getJobNumber();
      if (number != null && number.matches("\\d{1,18}")) {
        highest = Math.max(highest, Long.parseLong(number));
      }
    }
    lastIssued = Math.max(highest, lastIssued) + 1;
    return String.format("%010d", lastIssued);
  }
}
