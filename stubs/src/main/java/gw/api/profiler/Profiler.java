// Stand-in for the platform's profiler: a per-thread stack of open frames.
package gw.api.profiler;

import java.util.ArrayDeque;
import java.util.Deque;

public class Profiler {
  private static final ThreadLocal<Deque<ProfilerFrame>> FRAMES = ThreadLocal.withInitial(ArrayDeque::new);

  public static ProfilerFrame push(ProfilerTag tag) {
    ProfilerFrame frame = new ProfilerFrame(tag);
    FRAMES.get().push(frame);
    return frame;
  }

  public static void pop(ProfilerFrame frame) {
    Deque<ProfilerFrame> frames = FRAMES.get();
    if (frames.peek() != frame) {
      throw new IllegalStateException("Profiler frames popped out of order");
    }
    frames.pop().end();
  }

  /** The open frames of this thread, innermost first. */
  public static Deque<ProfilerFrame> getOpenFrames() {
    return FRAMES.get();
  }
}
