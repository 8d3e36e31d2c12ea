// Stand-in for the platform's profiler tag that also carries a logging marker.
package gw.api.profiler;

import org.slf4j.Marker;

public class LoggableProfilerTag extends ProfilerTag {
  private final Marker _marker;

  public LoggableProfilerTag(String name, Marker marker) {
    super(name);
    _marker = marker;
  }

  public Marker getMarker() {
    return _marker;
  }
}
