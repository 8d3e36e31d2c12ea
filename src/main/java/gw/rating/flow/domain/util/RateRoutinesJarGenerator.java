/*
 * Builds the rate routines jar in the background and reports progress through one status object
 * shared by all of its methods. generate starts a daemon thread running the inner writer unless
 * the status already reports a build in progress. The writer fills a temp file from the configured
 * update jar, else the configured main jar, else a newly written jar, and passes it with the
 * status to RateRoutinesJarUpdateHandler.update. Afterwards the writer deletes the file if the
 * status is canceled, or records its canonical path through finish. waitForCompletion joins the
 * last started thread.
 */
package gw.rating.flow.domain.util;

import com.elnovio.rating.flow.domain.util.RateRoutinesJarGenerationStatus;

import gw.api.locale.DisplayKey;
import gw.api.system.PCConfigParameters;
import gw.api.system.PCLoggerCategory;
import gw.internal.gosu.runtime.GosuRuntimeMethods;
import gw.lang.enhancements.CoreStringEnhancement;
import gw.lang.parser.EvaluationException;
import gw.lang.reflect.IType;
import gw.lang.reflect.gs.IGosuClassObject;
import gw.pl.util.FileUtil;
import gw.rating.flow.util.JarFileWriter;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.Date;

import manifold.internal.runtime.Bootstrap;

import org.slf4j.Logger;

/**
 * Issue JAR file generation requests and track generation results
 */
public final class RateRoutinesJarGenerator implements IGosuClassObject
{
  public RateRoutinesJarGenerator()
  {
  }

  /**
   * A call while the status reports a build in progress does nothing. Otherwise the status is
   * started before the new thread runs, so the writer's later cancel or finish always comes after
   * start.
   */
  public void generate()
  {
    // generate jar file
    if (!(_generationStatus != null && _generationStatus.isGenerationInProgress()))
    {
      // start jar generation
      _generationStatus.start();
      _generationThread = new Thread(new CalcRoutinesJarWriter());
      // Daemon, so a running build does not keep the JVM from exiting.
      _generationThread.setDaemon(true);
      _generationThread.start();
    }
  }

  public void cancel()
  {
    // Cancel only flags the status. The writer thread keeps running and checks the flag after its
    // update step, then deletes its temp file. Clearing the reference makes waitForCompletion
    // return at once.
    _generationStatus.cancel();
    _generationThread = null;
  }

  public String getPath()
  {
    return _generationStatus == null ? null : _generationStatus.getJarPath();
  }

  public boolean isGenerationInProgress()
  {
    return _generationStatus != null && _generationStatus.isGenerationInProgress();
  }

  public boolean isCanceled()
  {
    return _generationStatus != null && _generationStatus.isCanceled();
  }

  public int getCompletedPercentage()
  {
    return _generationStatus.getCompletedPercentage();
  }

  public String getProgressBarStatus()
  {
    return _generationStatus == null ? null : _generationStatus.getProgressBarStatus();
  }

  public Date getLastGeneratedJarDate()
  {
    return _generationStatus == null ? null : _generationStatus.getLastGeneratedJarDate();
  }

  public Date getLastGenerationStartDate()
  {
    return _generationStatus == null ? null : _generationStatus.getLastGenerationStartDate();
  }

  /**
   * In-progress is reported first, then canceled or a missing date. Success needs the last jar
   * date to be strictly after the last start date; equal dates count as too old.
   */
  public String getProgressSectionLabel()
  {
    Date lastGeneratedJarDate = _generationStatus == null ? null : _generationStatus.getLastGeneratedJarDate();
    Date lastGenerationStartDate = _generationStatus == null ? null : _generationStatus.getLastGenerationStartDate();
    // When no build has finished yet, both dates are null and the canceled label is returned even
    // though nothing was canceled.
    if (!isGenerationInProgress() && ((_generationStatus != null && _generationStatus.isCanceled()) || lastGeneratedJarDate == null || lastGenerationStartDate == null))
    {
      return DisplayKey.get("Web.Rating.RateBooks.CanceledRatingJarGeneration");
    }
    else
    {
      // When no build is in progress here, both dates are non-null, so the after comparison below
      // never receives a null.
      if (_generationStatus != null && _generationStatus.isGenerationInProgress())
      {
        return DisplayKey.get("Web.Rating.RateBooks.RatingJarProgressLabel");
      }
      else if (lastGeneratedJarDate.after(lastGenerationStartDate))
      {
        return DisplayKey.get("Web.Rating.RateBooks.SuccessfulRatingJarGeneration");
      }
      else
      {
        return DisplayKey.get("Web.Rating.RateBooks.RatingJarTooOld");
      }
    }
  }

  static
  {
    Bootstrap.init();
  }

  static final Logger _logger = PCLoggerCategory.RTM;

  /**
   * One status per generator, written by the writer thread and read by every getter on the
   * caller's thread.
   */
  final RateRoutinesJarGenerationStatus _generationStatus = new RateRoutinesJarGenerationStatus();

  /**
   * Last started writer thread; only cancel clears it, and normal completion leaves it set.
   */
  Thread _generationThread;

  /**
   * Inner, non-static class, so run reads the enclosing generator's status and logger.
   */
  private final class CalcRoutinesJarWriter implements Runnable, IGosuClassObject
  {
    static
    {
      Bootstrap.init();
    }

    public CalcRoutinesJarWriter()
    {
    }

    @Override
    public void run()
    {
      try
      {
        File workingFile = FileUtil.createDeletableTempFile(JarFileWriter.TEMP_JAR_FILE_BASENAME, JarFileWriter.JAR_FILE_EXTENSION);
        try
        {
          // The update jar takes precedence over the main jar. Each source needs a non-null
          // parameter, a non-empty value and an existing file; if neither qualifies, a new jar is
          // written into the temp file.
          if (PCConfigParameters.RateRoutinesUpdateJarFile != null && PCConfigParameters.RateRoutinesUpdateJarFile.getValue() != null && CoreStringEnhancement.isHasContent(PCConfigParameters.RateRoutinesUpdateJarFile.getValue()) && new File(PCConfigParameters.RateRoutinesUpdateJarFile.getValue()).exists()){
            Files.copy(Paths.get(PCConfigParameters.RateRoutinesUpdateJarFile.getValue()), workingFile.toPath(), StandardCopyOption.REPLACE_EXISTING);
          }else if (PCConfigParameters.RateRoutinesJarFile != null && PCConfigParameters.RateRoutinesJarFile.getValue() != null && CoreStringEnhancement.isHasContent(PCConfigParameters.RateRoutinesJarFile.getValue()) && new File(PCConfigParameters.RateRoutinesJarFile.getValue()).exists()){
            Files.copy(Paths.get(PCConfigParameters.RateRoutinesJarFile.getValue()), workingFile.toPath(), StandardCopyOption.REPLACE_EXISTING);
          }else{
            JarFileWriter.createJarFile(workingFile);
          }

          // Runs under the handler's lock, so it waits for any update started by the handler's own
          // worker thread.
          RateRoutinesJarUpdateHandler.update(workingFile, _generationStatus);
        }
        catch (Throwable e)
        {
          // Any copy, write or update failure is logged with the temp file path and turned into a
          // cancel, so the file is deleted below rather than recorded.
          _logger.error("Exception encountered when attempting to update JAR '" + (workingFile == null ? null : workingFile.getCanonicalPath()) + "'", EvaluationException.wrap(e));
          // attempting to update jar has failed, cancel generation
          _generationStatus.cancel();
        }

        // A cancel made by another thread during the update also ends here and discards the file.
        if (_generationStatus != null && _generationStatus.isCanceled())
        {
          // remove jar file
          workingFile.delete();
        }
        else
        {
          // material has been written
          _generationStatus.finish(workingFile == null ? null : workingFile.getCanonicalPath());
        }
      }
      catch (Throwable e)
      {
        // Only failures outside the inner try reach this point, such as creating the temp file or
        // resolving its canonical path. They are rethrown unchecked and end the thread.
        throw rethrow(e);
      }
    }

    @Override
    public IType getIntrinsicType()
    {
      return GosuRuntimeMethods.getType(this);
    }
  }

  /**
   * Returns at once if no writer was started or cancel cleared the reference.
   */
  public void waitForCompletion(){
    try
    {
      if (_generationThread != null)
      {
        _generationThread.join();
      }
    }
    catch (InterruptedException e)
    {
      throw rethrow(e);
    }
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
    // The cast is erased, so the original throwable propagates unchanged. The return type lets
    // callers write throw rethrow(e) and satisfy flow analysis.
    throw (T) thrown;
  }
}
