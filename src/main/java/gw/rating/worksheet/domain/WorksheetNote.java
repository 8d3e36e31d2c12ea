package gw.rating.worksheet.domain;

/**
 * A note in a worksheet: text for the reader, no computation.
 */
public class WorksheetNote extends WorksheetEntry {
  private String _description;

  public String getDescription() {
    return _description;
  }

  public void setDescription(String description) {
    _description = description;
  }

  @Override
  public void pseudoCode(StringBuilder buffer, boolean printValues) {
    buffer.append("// ").append(_description);
  }
}
