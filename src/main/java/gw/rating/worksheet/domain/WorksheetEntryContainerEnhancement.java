package gw.rating.worksheet.domain;

import java.util.ArrayList;
import java.util.List;

/**
 * Adding to and printing the entries of a worksheet entry container.
 */
public class WorksheetEntryContainerEnhancement {

  private WorksheetEntryContainerEnhancement() {
  }

  public static void addWorksheetEntry(WorksheetEntryContainer container, WorksheetEntry entry) {
    List<WorksheetEntry> entries = container.getWorksheetEntries();
    if (entries == null) {
      entries = new ArrayList<>();
      container.setWorksheetEntries(entries);
    }
    entries.add(entry);
  }

  /** The entries as pseudo-code with their values, one per line. */
  public static String worksheetEntriesString(WorksheetEntryContainer container) {
    StringBuilder buffer = new StringBuilder();
    if (container.getWorksheetEntries() != null) {
      for (WorksheetEntry entry : container.getWorksheetEntries()) {
        entry.pseudoCode(buffer, true);
        buffer.append('\n');
      }
    }
    return buffer.toString();
  }
}
