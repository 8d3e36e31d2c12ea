// Stand-in for the platform's profiler frame: one timed run of a tag.
package gw.api.profiler;

public class ProfilerFrame {
  private final ProfilerTag _tag;
  private final long _start = System.nanoTime();
  private long _end;

  ProfilerFrame(ProfilerTag tag) {
    _tag = tag;
  }

  public ProfilerTag getTag() {
    return _tag;
  }

  void end() {
    _end = System.nanoTime();
  }
}
