package gw.api.rating;

import java.util.ArrayList;
import java.util.List;

/**
 * Where a rate table factor came from, as a worksheet shows it: the table and the parameters it
 * was looked up with.
 */
public class FactorSourceWorksheetLogger {
  private final String _tableCode;
  private final List<Object> _params;

  public FactorSourceWorksheetLogger(String tableCode, List<?> params) {
    _tableCode = tableCode;
    _params = new ArrayList<>(params);
  }

  /** E.g. "TERR(North, 150)". */
  public String getWorksheetLog() {
    List<String> params = new ArrayList<>();
    _params.forEach(p -> params.add(String.valueOf(p)));
    return _tableCode + "(" + String.join(", ", params) + ")";
  }
}
