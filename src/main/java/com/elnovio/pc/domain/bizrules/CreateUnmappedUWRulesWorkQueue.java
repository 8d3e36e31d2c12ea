/*
 * Batch work queue that finds UWIssueType rows with no UWRule and asks the UWRulesPlugin to create
 * a rule for each. findTargets selects the targets with a null-UWRule query, and each target is
 * then handled as a StandardWorkItem by processWorkItem, which reloads it in a fresh bundle and
 * rechecks it before calling the plugin. Stack traces and failures go to the UWRULES log category.
 */
package com.elnovio.pc.domain.bizrules;

import com.elnovio.pc.domain.PCBulkInsertWorkQueueBase;
import com.elnovio.pl.system.bundle.EntityBundleImpl;
import com.elnovio.pl.system.locale.DisplayKey;

import entity.StandardWorkItem;
import entity.UWIssueType;

import gw.api.database.IQueryBeanResult;
import gw.api.database.IQueryBuilder;
import gw.api.database.Relop;
import gw.api.system.PCLoggerCategory;
import gw.plugin.Plugins;
import gw.plugin.bizrules.UWRulesPlugin;

import java.util.Iterator;

import org.apache.commons.lang.exception.ExceptionUtils;

import typekey.BatchProcessType;

public class CreateUnmappedUWRulesWorkQueue extends PCBulkInsertWorkQueueBase<UWIssueType>
{
  private final UWRulesPlugin _plugin;

  public CreateUnmappedUWRulesWorkQueue() {
    super(BatchProcessType.TC_CREATEUNMAPPEDUWRULES, StandardWorkItem.TYPE.get(), UWIssueType.TYPE.get());
    // The plugin is looked up once per queue instance and reused for every work item.
    _plugin = Plugins.get(UWRulesPlugin.class);
  }

  public void processWorkItem(final StandardWorkItem workItem) throws Exception
  {
    // A missing work item or target cannot be loaded, so it fails with the localized load error,
    // naming '<unknown>' when there is no item at all.
    if (workItem == null || workItem.getTarget() == null)
    {
      final String workItemName = workItem == null ? "<unknown>" : workItem.getDisplayName();
      throw new Exception(new DisplayKey("Java.BatchProcess.LoadBeanFromStandardItem.Failed").localize(workItemName));
    }
    else
    {
      final UWIssueType uwIssueType = loadBeanFromStandardItem(workItem, UWIssueType.TYPE.get(), new EntityBundleImpl());
      if (uwIssueType == null)
      {
        throw new Exception(new DisplayKey("Java.BatchProcess.LoadBeanFromStandardItem.Failed").localize(workItem.getDisplayName()));
      }
      // The rule may have been created after the target query ran, so the null check is repeated
      // here; an issue type that already has a rule is logged and left as it is rather than given
      // a second rule.
      if (uwIssueType.getUWRule()==null) {
        PCLoggerCategory.UWRULES.info("Creating a rule for an unmapped UWIssueType with code '{}'", uwIssueType.getCode());
        _plugin.createRuleForType(uwIssueType);
      } else {
        PCLoggerCategory.UWRULES.warn("Skipping UWIssueType with code '{}' which already has an associated UWRule", uwIssueType.getCode());
      }
    }
  }

  @Override
  protected Iterator<UWIssueType> findTargets(IQueryBuilder query) {
    final IQueryBeanResult<UWIssueType> queryBeanResult = query.compare(UWIssueType.UWRULE_PROP.get(), Relop.Equals, null).select();
    return queryBeanResult.iterator();
  }

  @Override
  public void logStackTraceForWorkItem(final StandardWorkItem workItem, final Throwable ex) {
    // Stack traces are logged at info level; the failure itself is reported at error level by
    // workItemFailed.
    PCLoggerCategory.UWRULES.info(ExceptionUtils.getStackTrace(ex));
  }

  @Override
  public void workItemFailed(final StandardWorkItem workItem){
    PCLoggerCategory.UWRULES.error("Mapping of UWIssueType work item {} failed", workItem.getDisplayName());
  }

}
