package gw.api.web.desktop.data.filter;

import gw.plugin.multicluster.federateddata.IFederatedDataFilter;

/**
 * A filter option of a federated list: the label the list shows and the code the federated data
 * plugin filters by.
 */
public class FederatedDataFilter implements IFederatedDataFilter {
  private final String _label;
  private final String _code;

  public FederatedDataFilter(String label, String code) {
    _label = label;
    _code = code;
  }

  @Override
  public String getCode() {
    return _code;
  }

  @Override
  public String toString() {
    return _label;
  }
}
