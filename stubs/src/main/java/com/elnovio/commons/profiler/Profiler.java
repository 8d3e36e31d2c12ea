// Stand-in for the platform's internal profiler entry point: the same frames as gw.api.profiler.
package com.elnovio.commons.profiler;

import gw.api.profiler.ProfilerFrame;
import gw.api.profiler.ProfilerTag;

public class Profiler {
  public static ProfilerFrame push(ProfilerTag tag) {
    return gw.api.profiler.Profiler.push(tag);
  }

  public static void pop(ProfilerFrame frame) {
    gw.api.profiler.Profiler.pop(frame);
  }
}
