// Stand-in for the platform's profiler tag: the name of a profiled step.
package gw.api.profiler;

public class ProfilerTag {
  private final String _name;

  public ProfilerTag(String name) {
    _name = name;
  }

  public String getName() {
    return _name;
  }

  /** Opens a profiler frame of this tag on this thread. */
  public void enter() {
    Profiler.push(this);
  }

  /** Closes the innermost open frame of this thread. */
  public void exit() {
    ProfilerFrame frame = Profiler.getOpenFrames().peek();
    if (frame != null) {
      Profiler.pop(frame);
    }
  }
}
