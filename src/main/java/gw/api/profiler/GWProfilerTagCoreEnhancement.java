/*
 * Wraps a piece of work in a profiler frame for a given ProfilerTag, in four forms: with or
 * without a return value, and with or without access to the frame. Each form pushes the tag, runs
 * the callback, then pops the same frame in a finally block, so the frame is closed even when the
 * callback throws.
 */
package gw.api.profiler;

import gw.lang.function.IFunction0;
import gw.lang.function.IFunction1;
import gw.lang.function.IProcedure0;
import gw.lang.function.IProcedure1;

import manifold.internal.runtime.Bootstrap;

/**
 * Mirrors ProfilerTag class enhancement.
 */
@SuppressWarnings("unused")
public class GWProfilerTagCoreEnhancement
{
  private static ProfilerTag ENHANCED$TYPE;

  static {
    // Runs once when the class is first initialized, before any of the static methods below can
    // execute.
    Bootstrap.init();
  }

  public static void execute(ProfilerTag tag, IProcedure0 proc) {
    ProfilerFrame frame = Profiler.push( tag );
    try {
      proc.invoke();
    } finally {
      Profiler.pop( frame );
    }
  }

  /**
   * Hands the open frame to the callback so it can work with the frame that is current for this
   * tag; the callback must not keep it past return, since it is popped right after.
   */
  public static void execute(ProfilerTag tag, final IProcedure1<ProfilerFrame> proc) {
    final ProfilerFrame frame = Profiler.push( tag );
    try {
      proc.invoke( frame );
    } finally {
      Profiler.pop( frame );
    }
  }

  public static <R> R evaluate(ProfilerTag tag, IFunction0<R> func) {
    final ProfilerFrame frame = Profiler.push( tag );
    try {
      return func.invoke();
    } finally {
      Profiler.pop( frame );
    }
  }

  public static <R> R evaluate(ProfilerTag tag, final IFunction1<R, ProfilerFrame> func) {
    final ProfilerFrame frame = Profiler.push( tag );
    try {
      return func.invoke( frame );
    } finally {
      Profiler.pop( frame );
    }
  }
}
