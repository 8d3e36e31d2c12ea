/*
 * Covers the JAR handling of rate routines: files written by JarFileWriter, generation by
 * RateRoutinesJarGenerator, updates of the main JAR and of an update JAR, and dropping routines
 * that are no longer defined. It also covers the update handler's queue and thread, and the
 * cluster messages that queue updates. The handler's lock, semaphore, thread and last update time
 * are static, as are the config parameters and the system clock. After each test the handler is
 * stopped and every one of these is reset.
 */
package gw.rating.flow.domain.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.elnovio.pc.testsupport.RoutineTestData;
import com.elnovio.pl.system.cluster.ClusterChannel;
import com.elnovio.pl.system.cluster.ClusterMember;
import com.elnovio.pl.system.dependency.PLDependencies;
import com.elnovio.pl.system.dependency.ServerDependencies;
import com.elnovio.rating.flow.domain.util.RateRoutinesJarUpdater;

import gw.api.startable.StartablePluginState;
import gw.api.system.PCConfigParameters;
import gw.api.system.PLConfigParameters;
import gw.plugin.rateflow.RateBookEvent;
import gw.rating.RateBookClusterMessaging;
import gw.rating.flow.util.JarFileWriter;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.jar.JarFile;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class RateRoutinesJarTest {
  /**
   * Path of the generated base premium routine source inside a JAR; finding it shows the routine
   * was written.
   */
  static final String BASE_PREMIUM = "gw/rating/flow/domain/routines/pa/BasePremiumv1.gs";

  @TempDir
  Path dir;

  @AfterEach
  void reset() {
    new RateRoutinesJarUpdateHandler().stop(true);
    PCConfigParameters.EnableRateRoutinesJar.reset();
    PCConfigParameters.RateRoutinesJarFile.reset();
    PCConfigParameters.RateRoutinesUpdateJarFile.reset();
    PCConfigParameters.DeleteUndefinedRateRoutinesFromJar.reset();
    PLConfigParameters.ClusteringEnabled.reset();
    PLDependencies.getSystemClock().setDateTime(null);
  }

  /**
   * Entry names with directories left out, sorted so that they compare independently of the order
   * inside the JAR.
   */
  private static List<String> entries(File jar) throws IOException {
    try (JarFile file = new JarFile(jar)) {
      return Collections.list(file.entries()).stream().map(e -> e.getName()).filter(n -> !n.endsWith("/")).sorted().toList();
    }
  }

  @Test
  void writesJarsWithManifestAndIndex() throws IOException {
    File empty = dir.resolve("empty/routines.jar").toFile();
    // An empty JAR still gets a manifest, version 1.0, and nothing else.
    JarFileWriter.createJarFile(empty);
    try (JarFile jar = new JarFile(empty)) {
      assertEquals("1.0", jar.getManifest().getMainAttributes().getValue("Manifest-Version"));
    }
    assertEquals(List.of("META-INF/MANIFEST.MF"), entries(empty));

    Path content = Files.createDirectories(dir.resolve("content/a/b"));
    Files.writeString(content.resolve("C.gs"), "class C {}");
    // Given a directory, createJarFile returns the path of the new JAR and adds an INDEX.LIST next
    // to the manifest.
    File jar = new File(JarFileWriter.createJarFile(dir.resolve("content").toString()));
    assertEquals(List.of("META-INF/INDEX.LIST", "META-INF/MANIFEST.MF", "a/b/C.gs"), entries(jar));
    try (JarFile file = new JarFile(jar)) {
      String[] index = new String(file.getInputStream(file.getEntry("META-INF/INDEX.LIST")).readAllBytes(), StandardCharsets.UTF_8).split("\n");
      assertEquals("JarIndex-Version: 1.0", index[0]);
      // After the version line come a blank line, the JAR's own name, then its directories a and
      // a/b.
      assertEquals(List.of("", jar.getName(), "a", "a/b"), List.of(index).subList(1, 5));
    }
  }

  @Test
  void generatesUpdatesAndSyncsTheRoutinesJar() throws Exception {
    RoutineTestData data = new RoutineTestData();
    data.basePremium();
    data.rating.commit();
    File main = dir.resolve("routines.jar").toFile();
    PCConfigParameters.RateRoutinesJarFile.setValue(main.getPath());
    PCConfigParameters.EnableRateRoutinesJar.setValue(true);

    // Generation: the label while the first generation runs, then the JAR it made.
    RateRoutinesJarGenerator generator = new RateRoutinesJarGenerator();
    PLDependencies.getSystemClock().setDateTime(new Date(1000));
    // generate is called while the test holds the handler's lock, and the in-progress state and
    // label are checked before the lock is released in finally.
    RateRoutinesJarUpdateHandler._lock.lock();
    try {
      generator.generate();
      assertTrue(generator.isGenerationInProgress());
      assertEquals("Web.Rating.RateBooks.RatingJarProgressLabel", generator.getProgressSectionLabel());
      PLDependencies.getSystemClock().setDateTime(new Date(2000));
    } finally {
      RateRoutinesJarUpdateHandler._lock.unlock();
    }
    // Once the lock is released, the test waits for generation to end, then expects 100 percent
    // and the success label.
    generator.waitForCompletion();
    assertEquals(100, generator.getCompletedPercentage());
    assertEquals("Web.Rating.RateBooks.SuccessfulRatingJarGeneration", generator.getProgressSectionLabel());
    assertTrue(entries(new File(generator.getPath())).contains(BASE_PREMIUM));

    // Updates: the main JAR in place, or the update JAR bootstrapped from the main one.
    RateRoutinesJarUpdateHandler.update();
    assertTrue(entries(main).contains(BASE_PREMIUM));
    File updateJar = dir.resolve("update.jar").toFile();
    PCConfigParameters.RateRoutinesUpdateJarFile.setValue(updateJar.getPath());
    // update.jar does not exist before this call; afterwards it holds the base premium routine.
    RateRoutinesJarUpdateHandler.update();
    assertTrue(entries(updateJar).contains(BASE_PREMIUM));

    // Routines no longer defined are dropped when so configured.
    Path old = Files.createDirectories(dir.resolve("old/gw/rating/flow/domain/routines/pa"));
    Files.writeString(old.resolve("Gonev1.gs"), "gone");
    File withGone = new File(JarFileWriter.createJarFile(dir.resolve("old").toString()));
    PCConfigParameters.DeleteUndefinedRateRoutinesFromJar.setValue(true);
    // The old JAR holds only Gonev1: base premium is added (1), nothing is replaced (0), and
    // Gonev1 is dropped (1) because dropping is turned on.
    RateRoutinesJarUpdater updater = new RateRoutinesJarUpdater(withGone, null);
    updater.update();
    assertEquals(List.of(1, 0, 1), List.of(updater.getAddedCount(), updater.getReplacedCount(), updater.getDroppedCount()));
    assertEquals(List.of("META-INF/INDEX.LIST", "META-INF/MANIFEST.MF", BASE_PREMIUM), entries(withGone));

    // The startable handler: requests queued together make one update on its thread.
    PCConfigParameters.RateRoutinesUpdateJarFile.reset();
    RateRoutinesJarUpdateHandler handler = new RateRoutinesJarUpdateHandler();
    handler.start(null, true);
    assertEquals(StartablePluginState.Started, handler.getState());
    // A last update time of 0 is what the wait loop below watches for a change.
    RateRoutinesJarUpdateHandler.setLastUpdateTime(0L);
    // Two requests are queued before the updater thread runs; the loop then waits up to 200 × 25
    // ms = 5 s for the last update time to move off 0.
    RateRoutinesJarUpdateHandler.enqueue();
    RateRoutinesJarUpdateHandler.enqueue();
    for (int i = 0; i < 200 && RateRoutinesJarUpdateHandler.getLastUpdateTime() == 0L; i++) {
      Thread.sleep(25);
    }
    assertTrue(RateRoutinesJarUpdateHandler.getLastUpdateTime() > 0L);
    // The thread is read before stop, so that it can still be joined once the handler has stopped.
    Thread updaterThread = RateRoutinesJarUpdateHandler._updaterThread;
    handler.stop(false);
    assertEquals(StartablePluginState.Stopped, handler.getState());
    updaterThread.join(5000);

    // Cluster: an event from another member queues an update, one from this member does not.
    PLConfigParameters.ClusteringEnabled.setValue(true);
    ClusterChannel local = new ClusterChannel("rating", new ClusterMember("a"));
    ClusterChannel other = new ClusterChannel("rating", new ClusterMember("b"));
    try {
      ServerDependencies.setClusterChannel(local);
      RateBookClusterMessaging.registerMessageListener();
      // Permits are drained first, so the counts below reflect only the two messages sent here.
      RateRoutinesJarUpdateHandler._semaphore.drainPermits();
      // An event sent by this member adds no permit, so nothing is queued.
      RateBookClusterMessaging.sendMessage(new RateBookEvent(main.getPath(), 1L));
      assertEquals(0, RateRoutinesJarUpdateHandler._semaphore.availablePermits());
      // The same kind of event from member b releases exactly one permit.
      other.send(new RateBookEvent(main.getPath(), 2L));
      assertEquals(1, RateRoutinesJarUpdateHandler._semaphore.drainPermits());
    } finally {
      // Both channels are closed and the registered channel cleared, so no cluster channel is left
      // registered after the test.
      local.close();
      other.close();
      ServerDependencies.setClusterChannel(null);
    }
    assertNull(ServerDependencies.getClusterChannel());
  }
}
