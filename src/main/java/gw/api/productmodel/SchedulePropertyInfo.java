package gw.api.productmodel;

/**
 * A column of a schedule's items, as the schedule pages show it.
 */
public interface SchedulePropertyInfo {
  String getColumnName();
}
