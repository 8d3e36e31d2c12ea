/*
 * Base class for federated team-view iterators. It holds the single active filter and caches the
 * entry count. Subclasses supply getEntryCount and getCutoffDate, and read the filter and the
 * plugin through the protected getters. Both applyFilters and resetFilters clear the cached count,
 * so the next getNumEntries call recomputes it for the current filter.
 */
package gw.api.web.team.federated;

import entity.Group;
import entity.User;

import gw.api.iterator.IteratorBackingData;
import gw.api.iterator.IteratorSumResult;
import gw.api.system.PCLoggerCategory;
import gw.api.util.DisplayableException;
import gw.api.web.desktop.data.DesktopDataDTO;
import gw.api.web.desktop.data.filter.FederatedDataFilter;
import gw.plugin.Plugins;
import gw.plugin.multicluster.federateddata.IFederatedDataFilter;
import gw.plugin.multicluster.federateddata.IFederatedDataPlugin;
import gw.plugin.multicluster.federateddata.TeamScreenQueryType;

import java.util.Date;
import java.util.List;

import org.slf4j.Logger;

public abstract class TeamFederatedIteratorBackingData<T extends DesktopDataDTO> implements IteratorBackingData<T, FederatedDataFilter> {

  private IFederatedDataFilter _filter;
  /**
   * Null means the count has not been computed for the current filter. A value of 0 can also come
   * from a failed count, not only an empty result.
   */
  private Integer _totalNumber;
  protected Logger _logger = PCLoggerCategory.FEDERATED_DATA_PLUGIN;
  protected User _user;
  protected Group _group;
  protected TeamScreenQueryType _teamScreenQueryType;

  protected abstract int getEntryCount();

  public Class<FederatedDataFilter> getFilterType() {
    return FederatedDataFilter.class;
  }

  @Override
  public void applyFilters(List<FederatedDataFilter> filters) {
    // Only the first filter in the list is kept and any others are ignored. An empty list makes
    // List.get throw IndexOutOfBoundsException.
    _filter = filters.get(0);
    _totalNumber = null;
  }

  @Override
  public void resetFilters() {
    _filter = null;
    // The count of the old filter no longer holds.
    _totalNumber = null;
  }

  @Override
  public int getNumEntries() {
    // The count is computed lazily and cached. If getEntryCount throws DisplayableException, the
    // error is logged and 0 is cached, so the failure is not retried until the filters are applied
    // or reset again.
    if (_totalNumber == null) {
      try {
        _totalNumber = getEntryCount();
      } catch (DisplayableException ex) {
        _logger.error("Could not get entry count.", ex);
        _totalNumber = 0;
      }
    }
    return _totalNumber;
  }

  @Override
  public IteratorSumResult calcSum(String expression) {
    return null;
  }

  protected IFederatedDataPlugin getPlugin() {
    // The plugin is looked up through Plugins on every call, not kept in a field.
    return Plugins.get(IFederatedDataPlugin.class);
  }

  protected IFederatedDataFilter getFilter() {
    return _filter;
  }

  protected abstract Date getCutoffDate();
}
