package gw.api.webservice.pc.maintenanceTools;

import gw.api.webservice.exception.SOAPException;
import gw.api.webservice.maintenanceTools.MaintenanceToolsBase;
import gw.lang.PublishInGosu;

import java.util.Calendar;

/**
 * Adds a statistics-timing query to the base maintenance tools. A null result means the statistics
 * were never calculated.
 */
@PublishInGosu
public interface IPCMaintenanceToolsAPI extends MaintenanceToolsBase {
  /**
   * @api_doc Returns a Calendar representing the time at which the statistics were last successfully calculated.
   *          If the value has never been calculated, then null is returned.
   *
   * @return The time at which the statistics were last successfully calculated.
   *
   * @throw SOAPException
   */
  public Calendar whenStatsCalculated() throws SOAPException;
}
