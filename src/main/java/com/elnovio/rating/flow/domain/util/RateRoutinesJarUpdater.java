package com.elnovio.rating.flow.domain.util;

import entity.CalcRoutineDefinition;

import gw.api.database.Query;
import gw.api.startup.RateRoutineSourcesWriter;
import gw.api.system.PCConfigParameters;
import gw.api.system.PCLoggerCategory;
import gw.rating.flow.util.JarFileWriter;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.stream.Stream;

import org.slf4j.Logger;

/**
 * Brings the rate routines JAR up to the routine definitions in the database: the source of each
 * routine is written into it; a routine not yet in it is added, a modified one replaced
 * (UpdateModifiedRateRoutinesInJar), and one no longer defined dropped
 * (DeleteUndefinedRateRoutinesFromJar). Other entries of the JAR stay.
 */
public class RateRoutinesJarUpdater {
  static final String ROUTINES_PREFIX = "gw/rating/flow/domain/routines/";
  private static final Logger _logger = PCLoggerCategory.RATEFLOW;
  private final File _jarFile;
  private final RateRoutinesJarGenerationStatus _generationStatus;
  private int _added;
  private int _replaced;
  private int _dropped;

  /**
   * @param generationStatus the status of a generation run to report progress to; null for an
   *                         update of the background updater
   */
  public RateRoutinesJarUpdater(File jarFile, RateRoutinesJarGenerationStatus generationStatus) {
    _jarFile = jarFile;
    _generationStatus = generationStatus;
  }

  /** Updates the JAR; a failure to read or write it is thrown as an UncheckedIOException. */
  public void update() {
    try {
      updateJar();
    } catch (IOException e) {
      throw new java.io.UncheckedIOException(e);
    }
  }

  private void updateJar() throws IOException {
    List<CalcRoutineDefinition> definitions = new ArrayList<>();
    new Query<CalcRoutineDefinition>(CalcRoutineDefinition.TYPE.get()).select().forEach(definitions::add);
    RateRoutineSourcesWriter writer = new RateRoutineSourcesWriter(definitions);
    if (_generationStatus != null) {
      _generationStatus.setSourcesWriter(writer);
    }
    Map<String, String> sources = writer.write();
    if (writer.isStopRequested() || (_generationStatus != null && _generationStatus.isCanceled())) {
      _logger.info("Rate routines JAR update of " + _jarFile + " stopped");
      return;
    }
    Map<String, byte[]> entries = readEntries();
    boolean replaceModified = Boolean.TRUE.equals(PCConfigParameters.UpdateModifiedRateRoutinesInJar.getValue());
    boolean dropUndefined = Boolean.TRUE.equals(PCConfigParameters.DeleteUndefinedRateRoutinesFromJar.getValue());
    for (String name : new ArrayList<>(entries.keySet())) {
      if (name.startsWith(ROUTINES_PREFIX) && name.endsWith(RateRoutineSourcesWriter.SOURCE_EXTENSION) && !sources.containsKey(name) && dropUndefined) {
        entries.remove(name);
        _dropped++;
      }
    }
    sources.forEach((name, source) -> {
      byte[] bytes = source.getBytes(StandardCharsets.UTF_8);
      byte[] old = entries.get(name);
      if (old == null) {
        entries.put(name, bytes);
        _added++;
      } else if (replaceModified && !Arrays.equals(old, bytes)) {
        entries.put(name, bytes);
        _replaced++;
      }
    });
    write(entries);
    _logger.info("Rate routines JAR " + _jarFile + ": " + _added + " added, " + _replaced + " replaced, " + _dropped + " dropped");
  }

  public int getAddedCount() {
    return _added;
  }

  public int getReplacedCount() {
    return _replaced;
  }

  public int getDroppedCount() {
    return _dropped;
  }

  /** The file entries of the JAR (not its directories, manifest or index); none when it does not exist. */
  private Map<String, byte[]> readEntries() throws IOException {
    Map<String, byte[]> entries = new LinkedHashMap<>();
    if (!_jarFile.exists() || _jarFile.length() == 0) {
      return entries;
    }
    try (JarFile jar = new JarFile(_jarFile)) {
      for (Enumeration<JarEntry> e = jar.entries(); e.hasMoreElements(); ) {
        JarEntry entry = e.nextElement();
        if (!entry.isDirectory() && !entry.getName().startsWith("META-INF/")) {
          try (InputStream in = jar.getInputStream(entry)) {
            entries.put(entry.getName(), in.readAllBytes());
          }
        }
      }
    }
    return entries;
  }

  /** Writes the entries into a directory, makes the JAR of it and puts that in the JAR's place. */
  private void write(Map<String, byte[]> entries) throws IOException {
    Path dir = Files.createTempDirectory("routines");
    try {
      for (Map.Entry<String, byte[]> entry : entries.entrySet()) {
        Path file = dir.resolve(entry.getKey());
        Files.createDirectories(file.getParent());
        Files.write(file, entry.getValue());
      }
      String jar = JarFileWriter.createJarFile(dir.toString());
      Files.move(Path.of(jar), _jarFile.toPath(), StandardCopyOption.REPLACE_EXISTING);
    } finally {
      try (Stream<Path> files = Files.walk(dir)) {
        files.sorted(Comparator.reverseOrder()).forEach(path -> path.toFile().delete());
      }
    }
  }
}
