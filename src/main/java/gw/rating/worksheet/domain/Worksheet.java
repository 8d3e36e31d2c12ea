/*
 * Holds a worksheet's description and its entry list as plain mutable state, so the container
 * helpers can add and print entries through the WorksheetEntryContainer interface.
 */
package gw.rating.worksheet.domain;

import java.util.ArrayList;
import java.util.List;

/**
 * A rating worksheet: a description and its entries.
 */
public class Worksheet implements WorksheetEntryContainer {
  private String _description;
  /**
   * Starts as an empty list so entries can be added at once; the setter may replace it, even with
   * null.
   */
  private List<WorksheetEntry> _entries = new ArrayList<>();

  @Override
  public String getDescription() {
    return _description;
  }

  @Override
  public void setDescription(String description) {
    _description = description;
  }

  @Override
  public List<WorksheetEntry> getWorksheetEntries() {
    return _entries;
  }

  @Override
  public void setWorksheetEntries(List<WorksheetEntry> entries) {
    _entries = entries;
  }
}
