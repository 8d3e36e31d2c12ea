package gw.api.contingency;

import entity.Contingency;

import gw.lang.PublishInGosu;

/**
 * An interface that entities may implement to create contingencies.
 */
@PublishInGosu
public interface
ContingencyCreator {
  /**
   * Creates an instance of a Contingency subtype appropriate to the implementing entity.
   */
  @SuppressWarnings({"MethodParamNamesMayDiffer"})
  public Contingency createContingency();
}
