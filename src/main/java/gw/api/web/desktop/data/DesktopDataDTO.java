package gw.api.web.desktop.data;

/**
 * A row of desktop or team data received from another cluster.
 */
public interface DesktopDataDTO {
}
