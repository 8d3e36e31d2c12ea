/*
 * Contract for a rate routine: getters for its identity, version, description, policy line pattern
 * and update time, plus execute. execute applies the routine to a rate book, given cost data
 * access and a map of parameters keyed by routine parameter name.
 */
package com.elnovio.rating.flow.domain.routines;

import entity.RateBook;

import gw.lang.reflect.gs.IGosuClassObject;
import gw.plugin.rateflow.ICostDataWrapper;

import java.util.Date;
import java.util.Map;

import manifold.internal.runtime.Bootstrap;

import typekey.CalcRoutineParamName;

public interface RateRoutine extends IGosuClassObject {
    /**
     * Initialising this constant calls Bootstrap.init when the interface itself is initialised.
     */
    boolean begin$ = begin$();

    static boolean begin$() {
        Bootstrap.init();
        return true;
    }

    public String getPublicID();
    public String getCode();
    public String getName();
    public int getVersion();
    public String getDescription();
    public String getPolicyLinePatternCode();
    public Date getUpdateTime();
    public void execute(RateBook rateBook, ICostDataWrapper costDataAccess, Map<CalcRoutineParamName, Object> parameterSet);
}
