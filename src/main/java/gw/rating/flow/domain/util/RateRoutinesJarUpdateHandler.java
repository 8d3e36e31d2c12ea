/*
 * Runs rate routines jar updates one at a time behind a static lock, driven by a semaphore-fed
 * background thread. When the feature flag is on and a main jar path is set, start launches a
 * daemon JarUpdater. enqueue releases a permit; the worker wakes, drains the extra permits so a
 * burst of requests yields one update, and calls update(). That method picks the target file from
 * configuration, seeds it, and passes it to the locked update(File, status), which runs
 * RateRoutinesJarUpdater and records the finish time. stop sets a flag and enqueues once more so
 * the worker wakes and returns. All state is static.
 */
package gw.rating.flow.domain.util;

import com.google.common.base.Stopwatch;
import com.google.gdata.util.common.base.Pair;
import com.elnovio.rating.flow.domain.util.RateRoutinesJarGenerationStatus;
import com.elnovio.rating.flow.domain.util.RateRoutinesJarUpdater;

import gw.api.startable.IStartablePlugin;
import gw.api.startable.StartablePluginCallbackHandler;
import gw.api.startable.StartablePluginState;
import gw.api.system.PCConfigParameters;
import gw.api.system.PCLoggerCategory;
import gw.config.CommonServices;
import gw.internal.gosu.runtime.GosuRuntimeMethods;
import gw.lang.enhancements.CoreDateEnhancement;
import gw.lang.enhancements.CoreStringEnhancement;
import gw.lang.ir.Internal;
import gw.lang.parser.EvaluationException;
import gw.lang.reflect.IType;
import gw.lang.reflect.gs.IGosuClassObject;
import gw.rating.flow.util.JarFileWriter;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.Date;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

import manifold.internal.runtime.Bootstrap;

import org.slf4j.Logger;

public final class RateRoutinesJarUpdateHandler implements IStartablePlugin, IGosuClassObject
{
  static
  {
    Bootstrap.init();
  }

  /**
   * Return the timestamp, measured in milliseconds, of the last JAR update.
   */
  public static long getLastUpdateTime()
  {
    return _lastUpdateTime;
  }

  public static void setLastUpdateTime(long lastUpdateTime)
  {
    _lastUpdateTime = lastUpdateTime;
  }

  /**
   * Enqueues a request to update the rate routines jar file.
   */
  public static void enqueue()
  {
    // A request made before start still adds a permit, so it is processed once a worker thread is
    // running.
    if (! _started)
    {
      _logger.warn("Rate routines JAR update request received and queued, but updater is not running");
    }
    _semaphore.release();
  }

  public static void update(File jarFile, RateRoutinesJarGenerationStatus generationStatus)
  {
    try
    {
      // Every update, whether from the worker thread or the generator's writer thread, holds this
      // lock, so they run one after another; waitForCompletion uses the same lock.
      _lock.lock();
      Stopwatch stopwatch = Stopwatch.createStarted();
      RateRoutinesJarUpdater _updater = new RateRoutinesJarUpdater(jarFile, generationStatus);
      _updater.update();
      // Recorded only when the updater returns normally; a failure leaves the previous time.
      _lastUpdateTime = CoreDateEnhancement.getNow().getTime();
      long elapsed = stopwatch.elapsed(TimeUnit.SECONDS);
      _logger.info("Rate routines JAR update finished at " + CommonServices.getCoercionManager().makeStringFrom(new Date(_lastUpdateTime)) + " in " + String.valueOf(elapsed) + " seconds");
    }
    finally
    {
      _lock.unlock();
    }
  }

  /**
   * When a bootstrap path is given, it overwrites the target. Otherwise a new jar is written only
   * if the target is missing, so an existing file is reused. No generation status is passed on.
   */
  public static void update()
  {
    try
    {
      Pair<String, String> jarFilePaths = getUpdateAndBootstrapJarFilePaths();
      String updateJarFilePath = jarFilePaths == null ? null : jarFilePaths.getFirst();
      String bootstrapJarFilePath = jarFilePaths == null ? null : jarFilePaths.getSecond();
      // A null target path makes the File constructor throw NullPointerException, which is
      // rethrown below.
      File updateJarFile = new File(updateJarFilePath);
      if (bootstrapJarFilePath != null){
        Files.copy(Paths.get(bootstrapJarFilePath), updateJarFile.toPath(), StandardCopyOption.REPLACE_EXISTING);
      }else if (! updateJarFile.exists()){
        JarFileWriter.createJarFile(updateJarFile);
      }

      update(updateJarFile, null);
    }
    catch (Throwable e)
    {
      throw rethrow(e);
    }
  }

  /*
   * This method is used to ensure that no update is in progress by obtaining
   * a lock for updating the rate routines jar file.  If an update is in progress,
   * this thread will block until the update completes.
   */
  @Internal
  static void waitForCompletion()
  {
    // ReentrantLock, so a thread already holding the lock passes straight through instead of
    // waiting.
    _lock.lock();
    _lock.unlock();
  }

  static Pair<String, String> getUpdateAndBootstrapJarFilePaths()
  {
    String updateJarFilePath = null;
    String bootstrapJarFilePath = null;
    // The update path is used only when it is set and the main jar file exists; the main jar then
    // becomes the bootstrap source. Otherwise the main jar path is the target and there is no
    // bootstrap. Example: update u.jar, existing main m.jar gives (u.jar, m.jar); a missing m.jar
    // gives (m.jar, null).
    if (PCConfigParameters.RateRoutinesUpdateJarFile != null && PCConfigParameters.RateRoutinesUpdateJarFile.getValue() != null && CoreStringEnhancement.isHasContent(PCConfigParameters.RateRoutinesUpdateJarFile.getValue()) && new File(PCConfigParameters.RateRoutinesJarFile == null ? null : PCConfigParameters.RateRoutinesJarFile.getValue()).exists()){
      updateJarFilePath = PCConfigParameters.RateRoutinesUpdateJarFile.getValue();
      if (new File(PCConfigParameters.RateRoutinesJarFile == null ? null : PCConfigParameters.RateRoutinesJarFile.getValue()).exists()){
        bootstrapJarFilePath = PCConfigParameters.RateRoutinesJarFile == null ? null : PCConfigParameters.RateRoutinesJarFile.getValue();
      }
    }else {
      updateJarFilePath = PCConfigParameters.RateRoutinesJarFile == null ? null : PCConfigParameters.RateRoutinesJarFile.getValue();
    }
    // The pair itself is never null, but either element may be.
    return new Pair<>(updateJarFilePath, bootstrapJarFilePath);
  }

  static final Logger _logger = PCLoggerCategory.RATEFLOW;
  /**
   * Starts with zero permits, so the worker blocks until the first enqueue.
   */
  static final Semaphore _semaphore = new Semaphore(0);
  static final ReentrantLock _lock = new ReentrantLock();
  static boolean _started = false;
  /**
   * Set before the waking enqueue, and the semaphore release and acquire make the new value
   * visible to the worker.
   */
  static boolean _stopRequested = false;
  static Thread _updaterThread = null;
  static long _lastUpdateTime = 0L;

  private class JarUpdater implements Runnable, IGosuClassObject
  {
    static
    {
      Bootstrap.init();
    }

    public JarUpdater()
    {
    }

    @Override
    public void run()
    {
      // Each pass blocks for one permit, drains the rest, then either stops or runs one update.
      // Example: five enqueues before a wake-up means acquire takes one, drain returns four, the
      // log reports 5 request(s), and one update runs.
      while (true)
      {
        // wait for and consume one queued update request/permit
        _semaphore.acquireUninterruptibly();

        // consume any queued update requests
        int requestsProcessed = _semaphore.drainPermits();

        // check for stop processing request
        if (_stopRequested)
        {
          // Requests drained together with the stop permit are dropped without an update.
          return;
        }

        // process at least one update request, perform one update
        _logger.info("Rate routines JAR update processing " + String.valueOf(requestsProcessed + 1) + " request(s)");

        try
        {
          update();
        }
        catch (Throwable e)
        {
          // The error is logged and the loop continues, so one failed update does not end the
          // worker. The paths are recomputed only for the message.
          Throwable ex = EvaluationException.wrap(e);
          Pair<String, String> jarFilePaths = getUpdateAndBootstrapJarFilePaths();
          _logger.error("Exception encountered updating JAR " + (jarFilePaths == null ? null : jarFilePaths.getFirst()), ex);
        }
      }
    }

    @Override
    public IType getIntrinsicType()
    {
      return GosuRuntimeMethods.getType(this);
    }
  }

  /*
   * Implementation - IStartablePlugin
   */

  public void start(StartablePluginCallbackHandler pluginCallbackHandler, boolean serverStarting)
  {
    if (_started)
    {
      return;
    }

    // If this check fails, _started stays false, so enqueue logs warnings and its permits stay
    // unprocessed until a later successful start.
    if (Boolean.TRUE.equals(PCConfigParameters.EnableRateRoutinesJar == null ? null : PCConfigParameters.EnableRateRoutinesJar.getValue()) &&
        PCConfigParameters.RateRoutinesJarFile != null && PCConfigParameters.RateRoutinesJarFile.getValue() != null &&
        CoreStringEnhancement.isHasContent(PCConfigParameters.RateRoutinesJarFile.getValue()) &&
        ! _started)
    {
      _stopRequested = false;
      _updaterThread = new Thread(new JarUpdater(), "RateRoutinesJarUpdaterThread");
      _updaterThread.setDaemon(true);
      _updaterThread.start();

      _started = true;
      _lastUpdateTime = 0L;

      _logger.info("RateRoutinesJarUpdateHandler started");
    }
  }

  public void stop(boolean serverShuttingDown)
  {
    if (! _started)
    {
      return;
    }

    // Stop does not wait for the worker. An update already running finishes first, because the
    // flag is read only after a permit is acquired.
    _stopRequested = true;

    // queue an update request to wake up the updater thread
    enqueue();

    // Cleared before the worker actually exits, so getState reports Stopped at once.
    _updaterThread = null;
    _started = false;
    _lastUpdateTime = 0L;

    _logger.info("RateRoutinesJarUpdateHandler received stop request");
  }

  public StartablePluginState getState()
  {
    // Read once into a local so the null check and isAlive see the same thread even if stop clears
    // the field in between.
    Thread thread = _updaterThread;
    return (thread != null && thread.isAlive()) ? StartablePluginState.Started : StartablePluginState.Stopped;
  }

  @Override
  public IType getIntrinsicType()
  {
    return GosuRuntimeMethods.getType(this);
  }

  // rethrows checked exceptions without declaring them
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
  {
    // Only the throwable is ever thrown; no RuntimeException is actually returned.
    throw (T) thrown;
  }
}
