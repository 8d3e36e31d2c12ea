// Stand-in for the platform's generated typekey class WorkflowState.
package typekey;

import gw.entity.TypeKeyBase;

import java.util.List;

public final class WorkflowState extends TypeKeyBase {
  public static final WorkflowState TC_ACTIVE = new WorkflowState("active");
  public static final WorkflowState TC_COMPLETED = new WorkflowState("completed");
  public static final WorkflowState TC_ERROR = new WorkflowState("error");

  private WorkflowState(String code) {
    super(code);
  }

  public static WorkflowState get(String code) {
    return get(WorkflowState.class, code);
  }

  public static WorkflowState getTypeKey(String code) {
    return get(WorkflowState.class, code);
  }

  /**
   * includeRetired is ignored in this stub, unlike the platform, which omits retired keys when it
   * is false.
   */
  public static List<WorkflowState> getTypeKeys(boolean includeRetired) {
    return getTypeKeys(WorkflowState.class);
  }
}
