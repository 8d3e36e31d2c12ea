/*
 * Extends the maintenance tools service with a query for when the statistics cache last finished
 * calculating.
 */
package gw.api.webservice.pc.maintenanceTools;

import com.elnovio.pc.system.dependency.PCDependencies;

import gw.api.webservice.maintenanceTools.MaintenanceToolsImpl;
import gw.lang.PublishInGosu;

import java.util.Calendar;
import java.util.Date;

@PublishInGosu
public class PCMaintenanceToolsImpl extends MaintenanceToolsImpl implements IPCMaintenanceToolsAPI {
  protected void initializeBatchProcessMap() {
  }

  public Calendar whenStatsCalculated() {

    Calendar retVal = null;

    final Date statsDate = PCDependencies.getStatisticsCache().getLastCalculatedDate();
    // A null date means the statistics were never calculated, and null is returned; otherwise the
    // date is wrapped in a Calendar from Calendar.getInstance().
    if (statsDate != null) {
      retVal = Calendar.getInstance();
      retVal.setTime(statsDate);
    }

    return retVal;
  }
}
