/*
 * Tracks one rating JAR generation run and turns its state into a percentage and a status message
 * for display. Callers call start() to begin a run and attach a RateRoutineSourcesWriter while it
 * works. They end the run with finish(jarPath) or cancel(), and both of these do nothing unless a
 * run is in progress. Progress readers combine the in-progress flag with the writer's routine and
 * processed counts.
 */
package com.elnovio.rating.flow.domain.util;

import gw.api.locale.DisplayKey;
import gw.api.startable.StartablePluginState;
import gw.api.startup.RateRoutineSourcesWriter;
import gw.internal.gosu.runtime.GosuRuntimeMethods;
import gw.lang.enhancements.CoreDateEnhancement;
import gw.lang.reflect.IType;
import gw.lang.reflect.gs.IGosuClassObject;

import java.util.Date;

import manifold.internal.runtime.Bootstrap;

public class RateRoutinesJarGenerationStatus implements IGosuClassObject {

    boolean isGenerationInProgress;
    Date lastGenerationStartDate;

    Date lastGeneratedJarDate;

    // used during the generation progess
    RateRoutineSourcesWriter sourcesWriter;

    // set when you hit Cancel, to determine if the generation process was cancelled or finished.
    boolean isCanceled;

    // the path of the last generated rating JAR
    String jarPath;

    static {
        Bootstrap.init();
    }

    public boolean isGenerationInProgress() {
        return isGenerationInProgress;
    }

    public void setGenerationInProgress(boolean generationInProgress) {
        isGenerationInProgress = generationInProgress;
    }

    public Date getLastGenerationStartDate() {
        return lastGenerationStartDate;
    }

    public void setLastGenerationStartDate(Date lastGenerationStartDate) {
        this.lastGenerationStartDate = lastGenerationStartDate;
    }

    public Date getLastGeneratedJarDate() {
        return lastGeneratedJarDate;
    }

    public void setLastGeneratedJarDate(Date lastGeneratedJarDate) {
        this.lastGeneratedJarDate = lastGeneratedJarDate;
    }

    public RateRoutineSourcesWriter getSourcesWriter() {
        return sourcesWriter;
    }

    public void setSourcesWriter(RateRoutineSourcesWriter sourcesWriter) {
        this.sourcesWriter = sourcesWriter;
    }

    public boolean isCanceled() {
        return isCanceled;
    }

    public String getJarPath() {
        return jarPath;
    }

    public void setJarPath(String jarPath) {
        this.jarPath = jarPath;
    }

    /**
     * Clears the writer and the cancel flag but keeps jarPath and lastGeneratedJarDate from the
     * previous run until finish or cancel replaces them.
     */
    public void start() {
        this.isGenerationInProgress = true;
        this.lastGenerationStartDate = CoreDateEnhancement.getNow();
        this.sourcesWriter = null;
        this.isCanceled = false;
    }

    /**
     * Acts only on a running generation: it stops any attached writer with stop(false) and clears
     * jarPath, so a cancelled run reports no JAR while lastGeneratedJarDate keeps its earlier
     * value.
     */
    public void cancel() {
        if (!isGenerationInProgress) {
            return;
        }
        isGenerationInProgress = false;
        isCanceled = true;
        if (sourcesWriter != null) {
            sourcesWriter.stop(false);
        }
        sourcesWriter = null;
        jarPath = null;
    }

    /**
     * Ignored when no run is in progress, so a finish arriving after cancel records neither the
     * date nor the path.
     */
    public void finish(String jarPath) {
        if (!isGenerationInProgress) {
            return;
        }
        isGenerationInProgress = false;
        lastGeneratedJarDate = CoreDateEnhancement.getNow();
        isCanceled = false;
        sourcesWriter = null;
        this.jarPath = jarPath;
    }

    /**
     * Returns 100 when idle, 0 before a writer is attached or while it has counted no routines,
     * and 100 once the writer state is Stopped.
     */
    public int getCompletedPercentage() {
        if (!isGenerationInProgress) {
            return 100;
        }
        else if (sourcesWriter == null) {
            return 0;
        }

        StartablePluginState writerState = sourcesWriter == null ? null : sourcesWriter.getState();
        boolean isFinished = StartablePluginState.Stopped.equals(writerState);
        if (isFinished) {
            return 100;
        }

        int numberOfRoutines = sourcesWriter.getRoutineCount();
        if (numberOfRoutines == 0) {
            // no routines counted: leave the 0%
            return 0;
        }

        int numberOfProcessedRoutines = sourcesWriter.getProcessedCount();
        // Integer division truncates, and the cap keeps 100 for a stopped writer: 150 of 200
        // routines gives 75, and 200 of 200 with the writer still running gives 99.
        return Math.min(numberOfProcessedRoutines * 100 / numberOfRoutines, 99);
    }

    /**
     * Empty when idle, otherwise the processed and total counts, or the initializing message until
     * the writer has counted routines.
     */
    public String getProgressBarStatus() {
        if (!isGenerationInProgress) {
            return "";
        }
        if (sourcesWriter != null && sourcesWriter.getRoutineCount() != 0) {
            return DisplayKey.get("Web.Rating.RateBooks.RatingJarGenerationProgress", Integer.valueOf(sourcesWriter.getProcessedCount()), Integer.valueOf(sourcesWriter.getRoutineCount()));
        }
        else {
            // Generation initializing
            return DisplayKey.get("Web.Rating.RateBooks.RatingJarGenerationInitializing");
        }
    }

    @Override
    public IType getIntrinsicType() {
        // Reports the Gosu runtime type of this instance, as IGosuClassObject requires.
        return GosuRuntimeMethods.getType(this);
    }

}
