package gw.api.startup;

import com.elnovio.rating.flow.domain.util.CalcRoutineCodeGenerator;
import com.elnovio.rating.flow.domain.util.CalcRoutineCodeGeneratorFactory;

import entity.CalcRoutineDefinition;

import gw.api.startable.StartablePluginState;
import gw.plugin.Plugins;
import gw.plugin.rateflow.IRateRoutinePlugin;
import gw.rating.flow.CalcRoutineDefinitionEnhancement;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;

import gw.api.system.PCLoggerCategory;

/**
 * Generates the Gosu source of each routine definition, as a JAR entry named for the routine's
 * class ("gw/rating/flow/domain/routines/pa/BasePremiumv1.gs"), counting its progress; it can be
 * stopped between two routines.
 */
public class RateRoutineSourcesWriter {
  public static final String SOURCE_EXTENSION = ".gs";
  private static final Logger _logger = PCLoggerCategory.RATEFLOW;
  private final List<CalcRoutineDefinition> _definitions;
  private volatile int _processedCount;
  private volatile boolean _stopRequested;
  private volatile StartablePluginState _state = StartablePluginState.Stopped;

  public RateRoutineSourcesWriter(List<CalcRoutineDefinition> definitions) {
    _definitions = definitions;
  }

  /**
   * The sources by entry name, in definition order; a routine whose source cannot be generated is
   * logged and left out.
   */
  public Map<String, String> write() {
    Map<String, String> sources = new LinkedHashMap<>();
    _state = StartablePluginState.Started;
    try {
      IRateRoutinePlugin plugin = Plugins.get(IRateRoutinePlugin.class);
      for (CalcRoutineDefinition definition : _definitions) {
        if (_stopRequested) {
          break;
        }
        try {
          CalcRoutineCodeGenerator generator = CalcRoutineCodeGeneratorFactory.get(definition,
              CalcRoutineDefinitionEnhancement.getOrderedSteps(definition), null,
              plugin != null && plugin.worksheetsEnabledForLine(definition.getPolicyLinePatternCode()), false, null);
          String source = generator.getExpression();
          if (source != null) {
            sources.put(generator.getClassName().replace('.', '/') + SOURCE_EXTENSION, source);
          }
        } catch (RuntimeException e) {
          _logger.error("Cannot generate the source of rate routine " + definition.getCode() + " v" + definition.getVersion(), e);
        }
        _processedCount++;
      }
    } finally {
      _state = StartablePluginState.Stopped;
    }
    return sources;
  }

  public int getRoutineCount() {
    return _definitions.size();
  }

  public int getProcessedCount() {
    return _processedCount;
  }

  /** Stops writing before the next routine. */
  public void stop(boolean serverShuttingDown) {
    _stopRequested = true;
  }

  public boolean isStopRequested() {
    return _stopRequested;
  }

  /** Started while writing, else stopped. */
  public StartablePluginState getState() {
    return _state;
  }
}
