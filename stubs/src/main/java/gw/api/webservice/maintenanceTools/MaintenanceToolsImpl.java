// Stand-in for the platform's maintenance tools web service: an application fills the batch
// processes it may start.
package gw.api.webservice.maintenanceTools;

public abstract class MaintenanceToolsImpl implements MaintenanceToolsBase {
  protected MaintenanceToolsImpl() {
    initializeBatchProcessMap();
  }

  protected abstract void initializeBatchProcessMap();
}
