package gw.plugin.jobnumbergen;

import entity.Job;

/**
 * Gives each new job its number.
 */
public interface IJobNumberGenPlugin {

  /**
   * A job number not used by any job yet.
   */
  String genNewJobNumber(Job job);
}
