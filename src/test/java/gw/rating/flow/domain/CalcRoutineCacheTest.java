/*
 * Checks the cache that CalcRoutine keeps of built routines. With precompiled execution on, create
 * binds a definition to the Precompiledv1 class that carries the same public ID. It returns the
 * cached instance while the definition's update time is unchanged, and it builds afresh once that
 * time moves. update reuses a routine whose time matches, or otherwise builds one with a generated
 * expression. Turning the cache off makes every create build anew. Creating by class name finds
 * the definition through the class's public ID.
 */
package gw.rating.flow.domain;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.elnovio.pc.testsupport.RoutineTestData;

import entity.CalcRoutineDefinition;

import gw.api.system.PCConfigParameters;
import gw.rating.flow.domain.routines.pa.Precompiledv1;

import java.util.Date;
import java.util.Set;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import typekey.CalcStepOperatorType;
import typekey.CalcStepType;

class CalcRoutineCacheTest {

  @AfterEach
  void reset() {
    // The config parameter, the cache flag and the cache contents are static, so they are restored
    // after each test to keep them from leaking into the next one.
    PCConfigParameters.ExecuteRateRoutinesViaPrecompiledClass.reset();
    CalcRoutine.setCacheEnabled(true);
    CalcRoutine.clearCache();
  }

  @Test
  void cachesPrecompiledRoutinesWhileTheirUpdateTimeMatches() throws ClassNotFoundException {
    RoutineTestData data = new RoutineTestData();
    CalcRoutineDefinition def = data.routine("Precompiled", 1);
    // The same public ID that Precompiledv1.getPublicID returns; this links the definition to that
    // class.
    def.setPublicID("pc:precompiled1");
    data.step(def, CalcStepType.TC_ASSIGNMENT, "x", data.constant("1", CalcStepOperatorType.TC_STORE));
    data.rating.commit();
    PCConfigParameters.ExecuteRateRoutinesViaPrecompiledClass.setValue(true);
    // Cleared after precompiled execution is turned on, so that no routine built under the old
    // setting is reused.
    CalcRoutine.clearCache();

    CalcRoutine routine = CalcRoutine.create(def);
    assertEquals(Precompiledv1.class, routine.RoutineClass);
    // A routine backed by a precompiled class carries no generated expression.
    assertNull(routine.Expression);
    assertSame(routine, CalcRoutine.create(def));
    assertEquals(1, CalcRoutine.getCacheInfo().getCacheSize());
    // Cached routines are also grouped by policy line pattern code, PA here.
    assertEquals(Set.of(routine), CalcRoutine.getCacheInfo().getCalcRoutinesByPolicyLineMap().get("PA"));

    // A definition saved again is built again; update then compiles the steps and loads the class
    // of the generated name.
    def.setUpdateTime(new Date(1000));
    // Update time 1000 no longer matches the cached routine's, so create builds a new one.
    CalcRoutine rebuilt = CalcRoutine.create(def);
    assertNotSame(routine, rebuilt);
    // The time is unchanged since that create, so update returns the routine just cached.
    assertSame(rebuilt, CalcRoutine.update(def));
    def.setUpdateTime(new Date(2000));
    // Update time 2000 makes update build again; this time it has an Expression holding the
    // generated store of x, and it still loads Precompiledv1.
    CalcRoutine updated = CalcRoutine.update(def);
    assertTrue(updated.Expression.contains("_x = _log.store<java.lang.Integer>(\"_x\", \\ -> _log.Term.co(1))"), updated.Expression);
    assertEquals(Precompiledv1.class, updated.RoutineClass);
    assertSame(updated, CalcRoutine.create(def));

    CalcRoutine.setCacheEnabled(false);
    // With caching off, two creates for one definition give two distinct routines.
    assertNotSame(CalcRoutine.create(def), CalcRoutine.create(def));
    CalcRoutine.clearCache();
    assertEquals(0, CalcRoutine.getCacheInfo().getCacheSize());

    // By class name: the class's public ID finds the definition.
    CalcRoutine.setCacheEnabled(true);
    // The class name leads, through the class's public ID, to the Precompiled definition; a class
    // name that does not load throws ClassNotFoundException.
    assertEquals("Precompiled", CalcRoutine.create(Precompiledv1.class.getName()).Code);
    assertThrows(ClassNotFoundException.class, () -> CalcRoutine.create("gw.rating.flow.domain.routines.pa.Nonev1"));
  }
}
