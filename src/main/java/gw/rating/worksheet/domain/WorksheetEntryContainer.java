package gw.rating.worksheet.domain;

import java.util.List;

/**
 * What holds worksheet entries: a worksheet, or the cost data a routine rates.
 */
public interface WorksheetEntryContainer {

  String getDescription();

  void setDescription(String description);

  List<WorksheetEntry> getWorksheetEntries();

  void setWorksheetEntries(List<WorksheetEntry> entries);
}
