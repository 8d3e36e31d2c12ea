// Stand-in for the platform's generated typekey class TeamStatsType.
package typekey;

import gw.entity.TypeKeyBase;
import gw.entity.TypeListRef;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class TeamStatsType extends TypeKeyBase {
  public static final TeamStatsType TC_BYACTIVITY = new TeamStatsType("ByActivity");
  public static final TeamStatsType TC_BYROLE = new TeamStatsType("ByRole");

  private static final Map<String, String[]> FILTERS = new HashMap<>();

  static {
  }

  public static final TypeListRef<TeamStatsType> TYPE = new TypeListRef<>(TeamStatsType.class, FILTERS);

  private TeamStatsType(String code) {
    super(code);
  }

  public static TeamStatsType get(String code) {
    return get(TeamStatsType.class, code);
  }

  public static TeamStatsType getTypeKey(String code) {
    return get(TeamStatsType.class, code);
  }

  /**
   * This stub ignores includeRetired, while the platform's generated method leaves out retired
   * keys when it is false.
   */
  public static List<TeamStatsType> getTypeKeys(boolean includeRetired) {
    return getTypeKeys(TeamStatsType.class);
  }
}
