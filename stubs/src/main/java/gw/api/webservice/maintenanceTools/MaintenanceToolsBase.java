// Stand-in for the platform's maintenance tools web service API (no members are called).
package gw.api.webservice.maintenanceTools;

public interface MaintenanceToolsBase {
}
