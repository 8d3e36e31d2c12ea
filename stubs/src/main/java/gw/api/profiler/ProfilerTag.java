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
}
