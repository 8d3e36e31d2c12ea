// Stand-in for the platform's batch-process action: one phase of a multi-phase process.
package com.elnovio.pl.system.batchprocessing;

import gw.api.profiler.ProfilerTag;

public interface BatchProcessAction {
  void act();

  String getDescription();

  ProfilerTag getProfilerTag();
}
