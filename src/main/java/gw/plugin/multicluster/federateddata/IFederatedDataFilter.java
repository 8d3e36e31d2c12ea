package gw.plugin.multicluster.federateddata;

import gw.api.filters.IFilter;
import gw.lang.PublishInGosu;

/**
 * The filter with which to query federated data.
 */
@PublishInGosu
public interface IFederatedDataFilter extends IFilter {

  /**
   * Gets the filter's code.
   *
   * @return the filter's code.
   */
  String getCode();
}
