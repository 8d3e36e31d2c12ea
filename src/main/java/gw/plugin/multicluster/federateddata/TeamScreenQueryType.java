package gw.plugin.multicluster.federateddata;

import gw.lang.PublishInGosu;

/**
 * Enum types for the different types of team desktop screens.
 */
@PublishInGosu
public enum TeamScreenQueryType {
  /**
   * Chooses the team screen scope passed to the team support queries.
   */
  USER,
  GROUP,
  QUEUE,
  MISASSIGNED,
  ROOT
}
