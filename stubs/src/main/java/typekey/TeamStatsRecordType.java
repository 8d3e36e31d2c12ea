// Stand-in for the platform's generated typekey class TeamStatsRecordType.
package typekey;

import gw.entity.TypeKeyBase;
import gw.entity.TypeListRef;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class TeamStatsRecordType extends TypeKeyBase {
  public static final TeamStatsRecordType TC_GROUP = new TeamStatsRecordType("Group");
  public static final TeamStatsRecordType TC_INQUEUE = new TeamStatsRecordType("InQueue");
  public static final TeamStatsRecordType TC_MISASSIGNED = new TeamStatsRecordType("Misassigned");
  public static final TeamStatsRecordType TC_USER = new TeamStatsRecordType("User");

  private static final Map<String, String[]> FILTERS = new HashMap<>();

  static {
  }

  public static final TypeListRef<TeamStatsRecordType> TYPE = new TypeListRef<>(TeamStatsRecordType.class, FILTERS);

  private TeamStatsRecordType(String code) {
    super(code);
  }

  public static TeamStatsRecordType get(String code) {
    return get(TeamStatsRecordType.class, code);
  }

  public static TeamStatsRecordType getTypeKey(String code) {
    return get(TeamStatsRecordType.class, code);
  }

  /**
   * The includeRetired flag is ignored in this stub; the platform's generated typekey leaves out
   * retired typecodes when it is false.
   */
  public static List<TeamStatsRecordType> getTypeKeys(boolean includeRetired) {
    return getTypeKeys(TeamStatsRecordType.class);
  }
}
