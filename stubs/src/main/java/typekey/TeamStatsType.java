// Stand-in for the platform's generated typekey class TeamStatsType.
package typekey;

import gw.entity.TypeKeyBase;

import java.util.List;

public final class TeamStatsType extends TypeKeyBase {
  public static final TeamStatsType TC_BYACTIVITY = new TeamStatsType("ByActivity");
  public static final TeamStatsType TC_BYROLE = new TeamStatsType("ByRole");

  private TeamStatsType(String code) {
    super(code);
  }

  public static TeamStatsType get(String code) {
    return get(TeamStatsType.class, code);
  }

  public static TeamStatsType getTypeKey(String code) {
    return get(TeamStatsType.class, code);
  }

  public static List<TeamStatsType> getTypeKeys(boolean includeRetired) {
    return getTypeKeys(TeamStatsType.class);
  }
}
