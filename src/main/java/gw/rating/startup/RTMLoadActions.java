/*
 * Primes rating caches at startup. It checks the rate-routine JAR settings and logs what the rate
 * book and rate table caches hold. If preloading is on, it then compiles rate routines and loads
 * in-memory rate tables for the rate books the preload plugin names, running both loads at once on
 * a parallel stream. Routines either come from a prebuilt JAR, with only the definitions it lacks
 * compiled one by one, or are all compiled from their definitions; the JAR path ends by calling
 * the JAR update handler. Failed routines are logged and counted and the load then throws, while a
 * failing table load propagates directly. A separate entry point fills parameter-set caches on two
 * threads, and the statistics methods log per-policy-line counts and routine sizes.
 */
package gw.rating.startup;

import com.google.common.base.Stopwatch;

import entity.CalcRoutineDefinition;
import entity.CalcRoutineParameterSet;
import entity.RateBook;
import entity.RateTable;
import entity.RateTableDefinition;

import gw.api.database.GWISimpleQueryBuilderCoreEnhancement;
import gw.api.database.GWQueryCoreEnhancement;
import gw.api.database.IQueryBeanResult;
import gw.api.database.Query;
import gw.api.database.Relop;
import gw.api.system.PCConfigParameters;
import gw.api.system.PCDependenciesGateway;
import gw.api.system.PCLoggerCategory;
import gw.internal.gosu.ir.transform.expression.AbstractMemberExpansionTransformer;
import gw.internal.gosu.ir.transform.statement.ForEachStatementTransformer;
import gw.internal.gosu.runtime.GosuRuntimeMethods;
import gw.lang.enhancements.CoreIterableEnhancement;
import gw.lang.enhancements.CoreIterableOfIntegersEnhancement;
import gw.lang.enhancements.CoreListEnhancement;
import gw.lang.enhancements.CoreListOfComparablesEnhancement;
import gw.lang.enhancements.CoreStringEnhancement;
import gw.lang.function.IProcedure1;
import gw.lang.ir.Internal;
import gw.lang.parser.EvaluationException;
import gw.lang.reflect.ClassLazyTypeResolver;
import gw.lang.reflect.IType;
import gw.lang.reflect.LazyTypeResolver;
import gw.lang.reflect.TypeSystem;
import gw.lang.reflect.features.PropertyReference;
import gw.lang.reflect.gs.IGosuClassObject;
import gw.pl.util.MemoryUsage;
import gw.plugin.Plugins;
import gw.plugin.rateflow.RateBookPreloadPlugin;
import gw.rating.flow.domain.CalcRoutine;
import gw.rating.flow.domain.CalcRoutineCacheInfo;
import gw.rating.flow.domain.util.RateRoutinesJarUpdateHandler;
import gw.rating.flow.util.RatingEntityGraphTraverser;
import gw.rating.rtm.query.AbstractStatelessQuery;
import gw.rating.rtm.query.StatelessMemoryQuery;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.stream.Stream;
import java.util.stream.StreamSupport;

import manifold.internal.runtime.Bootstrap;

import org.slf4j.Logger;

import typekey.FactorQueryStrategy;

public class RTMLoadActions implements IGosuClassObject {
  /**
   * Shared by every static method and by the nested initializer, which logs its start, timing and
   * failure through it.
   */
  static final Logger _log;

  static {
    Bootstrap.init();
    _log = PCLoggerCategory.RTM;
  }

  /**
   * Checks the JAR settings before anything is logged or loaded. With the JAR enabled, a null or
   * blank RateRoutinesJarFile throws, and so does an update JAR file that already exists on disk,
   * so a bad setting stops priming before any work is done.
   */
  public static void primeForAllRateBooks() {
    boolean rateRoutinesJarEnabled = Boolean.TRUE.equals(PCConfigParameters.EnableRateRoutinesJar.getValue());
    if (rateRoutinesJarEnabled) {
      String jarFile = PCConfigParameters.RateRoutinesJarFile.getValue();
      boolean hasJarFile = jarFile != null && CoreStringEnhancement.isHasContent(jarFile);
      if (!hasJarFile) {
        throw new IllegalStateException("EnableRateRoutinesJar is true, but RateRoutinesJarFile is not specified");
      }

      String updateJarFile = PCConfigParameters.RateRoutinesUpdateJarFile.getValue();
      boolean hasUpdateJarFile = updateJarFile != null && CoreStringEnhancement.isHasContent(updateJarFile);
      if (hasUpdateJarFile) {
        File updateJar = new File(PCConfigParameters.RateRoutinesUpdateJarFile.getValue());
        if (updateJar.exists()) {
          throw new IllegalStateException("Update JAR '" + PCConfigParameters.RateRoutinesUpdateJarFile.getValue() + "' must not exist");
        }
      }
    }

    // Collects garbage before the memory printout so that these figures and the printout taken
    // after priming in the finally block are measured alike.
    System.gc();
    MemoryUsage.printMemoryUsage(_log);
    logRateTableCacheStatistics();
    logRateBookCacheStatistics();
    boolean preloadEnabled = Boolean.TRUE.equals(PCConfigParameters.RateBookPreloadEnabled.getValue());
    if (preloadEnabled) {
      Stopwatch stopwatch = Stopwatch.createStarted();

      // The finally block logs elapsed seconds, memory use and routine statistics even when
      // loading throws; the exception still propagates afterwards.
      try {
        loadRatingRoutines();
      } finally {
        _log.info("RTM Priming completed in " + stopwatch.elapsed(TimeUnit.SECONDS) + " seconds.");
        System.gc();
        MemoryUsage.printMemoryUsage(_log);
        logStatistics();
      }
    } else {
      // Without preloading no routines are compiled, but the JAR update handler still runs when
      // the JAR is enabled; with preloading it is reached only through the JAR load path.
      boolean jarEnabled = Boolean.TRUE.equals(PCConfigParameters.EnableRateRoutinesJar.getValue());
      if (jarEnabled) {
        updateRateRoutinesJar();
      }
    }
  }

  /**
   * Rate routines and rate tables both read the same preload iterable, so it is iterated twice and
   * possibly at the same time from two threads. The two-element list of types only serves to fork
   * the two loads on a parallel stream. forEach returns when both have finished, and an exception
   * from either one propagates to the caller.
   */
  public static void loadRatingRoutines() {
    Iterable<RateBook> rateBooksToPreload = lookupRateBooksToPreload();
    List types = new ArrayList();
    types.add(TypeSystem.getByFullName("gw.rating.flow.domain.CalcRoutine"));
    types.add(TypeSystem.getByFullName("entity.RateTable"));
    // Rate routines and rate tables are loaded concurrently
    Stream typeStream = new ArrayList(types).parallelStream();
    typeStream.forEach((type) -> {
      // The JAR path is taken only when the JAR is enabled and a non-blank JAR file is configured;
      // otherwise every routine is compiled from its definition. The early return keeps the
      // fallback from also running.
      if (Objects.equals(type, TypeSystem.getByFullName("gw.rating.flow.domain.CalcRoutine"))) {
        if (Boolean.TRUE.equals(PCConfigParameters.EnableRateRoutinesJar.getValue())) {
          String jarFile = PCConfigParameters.RateRoutinesJarFile.getValue();
          if (jarFile != null && CoreStringEnhancement.isHasContent(jarFile)) {
            loadCalcRoutinesForRateBooksFromJar(rateBooksToPreload);
            return;
          }
        }
        loadCalcRoutinesForRateBooks(rateBooksToPreload);
      } else {
        loadRateTablesForRateBooks(rateBooksToPreload);
      }
    });
  }

  /**
   * Supplies the CalcRoutineDefinition type lazily to the Gosu collection enhancements, which need
   * an element type.
   */
  private static IType calcRoutineDefinitionType() {
    {
      return TypeSystem.getByFullName("entity.CalcRoutineDefinition");
    }
  }

  /**
   * Compiles only the definitions the JAR did not cover. For example, 5 missing definitions with 1
   * compile failure log "Loaded 4 ... with 1 errors" and then throw. updateRateRoutinesJar is
   * therefore reached only when every missing routine compiled or none were missing.
   */
  protected static void loadCalcRoutinesForRateBooksFromJar(Iterable<RateBook> rateBooksToPreload) {
    Collection<CalcRoutineDefinition> missing = loadRateRoutinesFromJar(rateBooksToPreload, PCConfigParameters.RateRoutinesJarFile.getValue());
    boolean hasMissing = missing != null && CoreIterableEnhancement.isHasElements(missing, new LazyTypeResolver(RTMLoadActions::calcRoutineDefinitionType));
    if (hasMissing) {
      _log.info("Attempting to load " + missing.size() + " rate routines not in JAR");
      // A one-slot array lets the lambda update the count, and the AtomicInteger keeps the count
      // correct when the stream runs in parallel.
      AtomicInteger[] errorCount = new AtomicInteger[]{new AtomicInteger(0)};
      Stream<CalcRoutineDefinition> missingDefsStream = missing.stream();
      boolean parallel = Boolean.TRUE.equals(PCConfigParameters.ParallelStreamsForRateRoutinesLoad.getValue());
      if (parallel) {
        missingDefsStream = missingDefsStream.parallel();
      }

      missingDefsStream.forEach((def) -> {
        try {
          // Each definition is compiled on its own. A failure is logged with the routine code and
          // counted instead of stopping the remaining definitions.
          CalcRoutine.update(def);
        } catch (Throwable e) {
          _log.error("Exception compiling rate routine '" + (def == null ? null : def.getCode()) + "'", EvaluationException.wrap(e));
          errorCount[0].incrementAndGet();
        }

      });
      int loadedCount = missing.size() - errorCount[0].get();
      _log.info("Loaded " + loadedCount + " rate routines not in JAR with " + errorCount[0].get() + " errors");
      if (errorCount[0].get() > 0) {
        throw new IllegalStateException("Failed to load all rate routines: missing " + missing.size() + ", errors " + errorCount[0].get());
      }
    }

    updateRateRoutinesJar();
  }

  private static IType calcRoutineDefinitionTypeFromJar() {
    {
      return TypeSystem.getByFullName("entity.CalcRoutineDefinition");
    }
  }

  /**
   * Returns the definitions that still need compiling: all distinct definitions of the given
   * books, minus those whose compiled class is in the JAR. If the JAR file does not exist, the
   * whole set is returned, so every routine gets compiled.
   */
  protected static Collection<CalcRoutineDefinition> loadRateRoutinesFromJar(Iterable<RateBook> rateBooks, String jarPath) {
    try {
      HashSet[] allCalcRoutineDefs = new HashSet[]{new HashSet()};
      // Collected into a HashSet, so a definition shared by several rate books appears once; a
      // null rate book calc routine adds a null element.
      StreamSupport.stream(rateBooks.spliterator(), false).forEach((rateBook) -> Arrays.stream(rateBook.getRateBookCalcRoutines()).forEach((rbcr) -> allCalcRoutineDefs[0].add(rbcr == null ? null : rbcr.getCalcRoutineDefinition())));
      if (!(new File(jarPath)).exists()) {
        return allCalcRoutineDefs[0];
      }
      int errorCount = 0;
      int missingDefCount = 0;
      List<CalcRoutineDefinition> jarDefinitions = new ArrayList<>();

      JarFile jarFile = new JarFile(jarPath);

      try {
        Enumeration entries = jarFile.entries();

        while (entries.hasMoreElements()) {
          JarEntry entry = (JarEntry) entries.nextElement();
          boolean isDirectory = entry != null && entry.isDirectory();
          if (!isDirectory) {
            boolean isGosuSource = entry.getName().endsWith(".gs");
            if (isGosuSource) {
              // Turns the entry path into a class name by dropping ".gs" and turning slashes or
              // backslashes into dots; for example "a/b/Routine.gs" becomes "a.b.Routine".
              String className = entry.getName().substring(0, entry.getName().length() - 3).replaceAll("[/\\\\]", ".");

              try {
                // Each class is loaded as a routine, then its definition is looked up by the
                // routine's PublicID and recorded as covered by the JAR.
                CalcRoutine routine = CalcRoutine.create(className);
                Query query = GWQueryCoreEnhancement.make(new LazyTypeResolver(RTMLoadActions::calcRoutineDefinitionTypeFromJar), TypeSystem.getByFullName("entity.CalcRoutineDefinition"));
                IQueryBeanResult result = GWISimpleQueryBuilderCoreEnhancement.compare(query, new PropertyReference(TypeSystem.getByFullName("entity.CalcRoutineDefinition"), "PublicID"), Relop.Equals, routine.PublicID).select();
                jarDefinitions.add((CalcRoutineDefinition) result.getAtMostOneRow());
              } catch (ClassNotFoundException classNotFoundEx) {
                _log.error("Unexpected error loading rate routine '" + className + "' from JAR", classNotFoundEx);
                ++errorCount;
              } catch (IllegalStateException ignore) {
                ++missingDefCount;
              } catch (Throwable e) {
                Throwable ex = EvaluationException.wrap(e);
                _log.error("Exception loading rate routine '" + className + "' from JAR", ex);
                ++errorCount;
              }
            }
          }
        }
      } finally {
        // Closed in finally so the JAR handle is released even when reading the entries throws.
        jarFile.close();
      }

      _log.info("Loaded " + jarDefinitions.size() + " rate routines from JAR. No definition found for " + missingDefCount + " routines in JAR");
      // Every entry is tried and counted before this check. Removal from the result happens only
      // when no entry failed; any error throws instead.
      if (errorCount > 0) {
        throw new IllegalStateException("Encountered " + errorCount + " error(s) in loading rate routines from JAR");
      } else {
        allCalcRoutineDefs[0].removeAll(jarDefinitions);
        return allCalcRoutineDefs[0];
      }
    } catch (Throwable e) {
      // Rethrows any throwable unchanged, including checked ones such as an IOException from
      // opening the JAR, without declaring them on this method.
      throw rethrow(e);
    }
  }

  protected static void updateRateRoutinesJar() {
    RateRoutinesJarUpdateHandler.update();
  }

  /**
   * With no preload plugin registered an empty list comes back, so no rate tables are loaded and
   * no definitions are gathered from rate books.
   */
  protected static Iterable<RateBook> lookupRateBooksToPreload() {
    var p = (RateBookPreloadPlugin) Plugins.get(RateBookPreloadPlugin.class);
    if (p == null) {
      return Collections.emptyList();
    } else {
      return p.getRateBooksToPreload();
    }
  }

  /**
   * Gathers the tables of every non-null book, keeps only those with the in-memory query strategy,
   * loads each one and returns how many were loaded. For example, books holding 3 and 4 tables of
   * which 2 are in-memory return 2. A failing table load is not caught here; the exception leaves
   * the stream.
   */
  protected static int loadRateTablesForRateBooks(Iterable<RateBook> rateBooks) {
    AtomicInteger[] loadedRateTableCount = new AtomicInteger[]{new AtomicInteger(0)};
    ArrayList rateTables = new ArrayList();
    Iterator iterator = ForEachStatementTransformer.makeIterator(rateBooks, false);
    if (iterator != null) {
      while (iterator.hasNext()) {
        RateBook book = (RateBook) iterator.next();
        if (book != null) {
          rateTables.addAll(Arrays.asList(book.getRateTables()));
        }
      }
    }

    Stream<RateTable> rateTablesStream = Stream.of((RateTable[]) AbstractMemberExpansionTransformer.listToArray(rateTables, RateTable.class));
    boolean parallel = Boolean.TRUE.equals(PCConfigParameters.ParallelStreamsForRateTablesLoad.getValue());
    if (parallel) {
      rateTablesStream = rateTablesStream.parallel();
    }

    // A null table, or one with any other query strategy, is filtered out before loading and
    // counting.
    rateTablesStream.filter((rateTable) -> FactorQueryStrategy.TC_MEMORY.equals(rateTable == null ? null : rateTable.getQueryStrategy())).forEach((rateTable) -> {
      loadRateTable(rateTable);
      loadedRateTableCount[0].incrementAndGet();
    });
    return loadedRateTableCount[0].get();
  }

  /**
   * Builds one null value per match operator of the table definition and runs a stateless memory
   * query with them; the query's result is not used. For three match operators the value array is
   * [null, null, null].
   */
  protected static void loadRateTable(RateTable table) {
    List matchOps = AbstractStatelessQuery.getMatchOperators(table.getDefinition());
    Comparable[] values = (Comparable[]) CoreIterableEnhancement.toTypedArray(CoreIterableEnhancement.map(matchOps, (statelessOp) -> null), new LazyTypeResolver(RTMLoadActions::comparableOfObjectType));
    StatelessMemoryQuery query = new StatelessMemoryQuery(table);
    query.query(new LazyTypeResolver(RTMLoadActions::comparableOfObjectTypeForQuery), table, values, (String) null);
  }

  /**
   * Comparable<Object>, used as the element type of the null value array.
   */
  private static IType comparableOfObjectType() {
    {
      return TypeSystem.getByFullName("java.lang.Comparable").getParameterizedType(TypeSystem.get(Object.class));
    }
  }

  /**
   * The same Comparable<Object> type, passed as the type argument of the memory query.
   */
  private static IType comparableOfObjectTypeForQuery() {
    {
      return TypeSystem.getByFullName("java.lang.Comparable").getParameterizedType(TypeSystem.get(Object.class));
    }
  }

  /**
   * Compiles every distinct definition referenced by the books and returns how many succeeded.
   * Errors are logged per definition. If any failed, the method throws once all have been tried,
   * so a normal return always equals the number of definitions.
   */
  protected static int loadCalcRoutinesForRateBooks(Iterable<RateBook> rateBooks) {
    AtomicInteger[] totalCount = new AtomicInteger[]{new AtomicInteger(0)};
    AtomicInteger[] totalErrorCount = new AtomicInteger[]{new AtomicInteger(0)};
    List[] allCalcRoutineDefs = new List[]{new ArrayList()};
    StreamSupport.stream(rateBooks.spliterator(), false).forEach((rateBook) -> Arrays.stream(rateBook.getRateBookCalcRoutines()).forEach((rbcr) -> allCalcRoutineDefs[0].add(rbcr == null ? null : rbcr.getCalcRoutineDefinition())));
    // toSet drops definitions shared by several books, so each one is compiled once.
    Stream<CalcRoutineDefinition> definitionsStream = CoreIterableEnhancement.toSet(allCalcRoutineDefs[0], new LazyTypeResolver(RTMLoadActions::calcRoutineDefinitionTypeForCalcRoutines)).stream();
    boolean parallel = Boolean.TRUE.equals(PCConfigParameters.ParallelStreamsForRateRoutinesLoad.getValue());
    if (parallel) {
      definitionsStream = definitionsStream.parallel();
    }

    definitionsStream.forEach((calcRoutineDef) -> {
      // The counter rises before compiling, so failed definitions count too. Each thread gets a
      // unique value even on a parallel stream, so each multiple of 1000 is logged once; for 2500
      // definitions, progress is logged at 1000 and 2000.
      int count = totalCount[0].incrementAndGet();

      try {
        loadRateRoutine(calcRoutineDef);
      } catch (Throwable e) {
        Throwable ex = EvaluationException.wrap(e);
        _log.error("Error creating routine " + (calcRoutineDef == null ? (String) null : calcRoutineDef.getCode()) + " v" + (calcRoutineDef == null ? (Integer) null : calcRoutineDef.getVersion()) + ": " + (ex == null ? (String) null : ex.getMessage()), ex);
        totalErrorCount[0].incrementAndGet();
      }

      if (count % 1000 == 0) {
        _log.info("Processed " + count + " rate routine defintions with " + totalErrorCount[0].get() + " errors.");
      }

    });
    if (totalErrorCount[0].get() > 0) {
      throw new IllegalStateException("Error(s) encountered in loading CalcRoutines: " + totalErrorCount[0].get() + " errors in " + totalCount[0].get() + " routines.");
    } else {
      return totalCount[0].get() - totalErrorCount[0].get();
    }
  }

  private static IType calcRoutineDefinitionTypeForCalcRoutines() {
    {
      return TypeSystem.getByFullName("entity.CalcRoutineDefinition");
    }
  }

  /**
   * The created routine is not returned; callers rely on the call only completing or throwing.
   */
  protected static void loadRateRoutine(CalcRoutineDefinition def) {
    CalcRoutine.create(def);
  }

  private static IType calcRoutineParameterSetType() {
    {
      return TypeSystem.getByFullName("entity.CalcRoutineParameterSet");
    }
  }

  /**
   * Fills RatingEntityGraphTraverser caches from every CalcRoutineParameterSet. Two threads each
   * run their own parallel stream over the same query result, one for each traverser step. When
   * async, both are daemon threads and the method returns at once; otherwise it waits for both. A
   * failure inside either thread is logged there and does not reach the caller.
   */
  @Internal
  static void primeCachesForAllParameterSets() {
    IQueryBeanResult parametersSets = GWQueryCoreEnhancement.make(new LazyTypeResolver(RTMLoadActions::calcRoutineParameterSetType), TypeSystem.getByFullName("entity.CalcRoutineParameterSet")).select();
    Thread mapThread = new Thread(new RTMLoadActions.RatingEntityGraphTraverserInitializer("initializeMapFromParameterSet", StreamSupport.stream(parametersSets.spliterator(), true), RatingEntityGraphTraverser::initializeMapFromParameterSet), "REGT_MapInitializer");
    Thread targetThread = new Thread(new RTMLoadActions.RatingEntityGraphTraverserInitializer("getWritableTargetElements", StreamSupport.stream(parametersSets.spliterator(), true), RatingEntityGraphTraverser::getWritableTargetElements), "REGT_TargetElementsInitializer");
    boolean shouldBeAsync = Boolean.TRUE.equals(PCConfigParameters.AsyncParameterSetPreload.getValue());
    if (shouldBeAsync) {
      _log.info("Loading parameter sets related caches asynchronously.");
      // Daemon threads do not keep the JVM alive, so unfinished cache loading does not hold up
      // shutdown.
      mapThread.setDaemon(true);
      mapThread.start();
      targetThread.setDaemon(true);
      targetThread.start();
    } else {
      _log.info("Loading parameter sets related caches synchronously.");
      mapThread.start();
      targetThread.start();

      // An interrupt restores the current thread's interrupt flag and moves on. While the flag
      // stays set, the second join will not wait for its thread.
      try {
        mapThread.join();
      } catch (InterruptedException interruptedEx) {
        Thread.currentThread().interrupt();
      }

      try {
        targetThread.join();
      } catch (InterruptedException interruptedEx) {
        Thread.currentThread().interrupt();
      }
    }

  }

  protected static void logRateBookCacheStatistics() {
    // Counts come from everything the rate book cache currently holds, not just the books chosen
    // for preloading.
    logRateBookStatistics(PCDependenciesGateway.getRateBookCache().getAllRateBooks());
  }

  private static IType rateBookType() {
    {
      return TypeSystem.getByFullName("entity.RateBook");
    }
  }

  /**
   * Groups the books by policy line and logs one count per line; books with a null line are listed
   * as "Shared". For example, two books on line L1 and one with no line log " Line L1: Cached 2
   * RateBooks" and "Shared: Cached 1 RateBooks".
   */
  protected static void logRateBookStatistics(List<RateBook> rateBooks) {
    Map[] booksByPolicyLines = new Map[]{CoreListEnhancement.partition(rateBooks, new LazyTypeResolver(RTMLoadActions::rateBookType), ClassLazyTypeResolver.String, (book) -> book == null ? null : book.getPolicyLine())};
    Logger[] log = new Logger[]{PCLoggerCategory.RTM};
    CoreIterableEnhancement.each(booksByPolicyLines[0].keySet(), (line) -> {
      List books = (List) booksByPolicyLines[0].get(line);
      log[0].info(getLineIdentification((String) line) + (books == null ? 0 : CoreIterableEnhancement.getCount(books, new LazyTypeResolver(RTMLoadActions::rateBookType))) + " RateBooks");
    });
  }

  protected static void logRateTableCacheStatistics() {
    logRateTableStatistics(PCDependenciesGateway.getRateTableDefinitionCache().findAllRateTableDefinitions());
  }

  private static IType rateTableDefinitionType() {
    {
      return TypeSystem.getByFullName("entity.RateTableDefinition");
    }
  }

  /**
   * Works like the rate book logging but counts rate table definitions from the definition cache,
   * again grouped by policy line.
   */
  protected static void logRateTableStatistics(List<RateTableDefinition> rateTables) {
    Map[] tablesByPolicyLines = new Map[]{CoreListEnhancement.partition(rateTables, new LazyTypeResolver(RTMLoadActions::rateTableDefinitionType), ClassLazyTypeResolver.String, (definition) -> definition == null ? null : definition.getPolicyLine())};
    Logger[] log = new Logger[]{PCLoggerCategory.RTM};
    CoreIterableEnhancement.each(tablesByPolicyLines[0].keySet(), (line) -> {
      List tables = (List) tablesByPolicyLines[0].get(line);
      log[0].info(getLineIdentification((String) line) + (tables == null ? 0 : CoreIterableEnhancement.getCount(tables, new LazyTypeResolver(RTMLoadActions::rateTableDefinitionType))) + " RateTables");
    });
  }

  /**
   * Builds the log prefix: a null line gives "Shared: Cached ", and "L1" gives " Line L1: Cached
   * ".
   */
  static String getLineIdentification(String policyLine) {
    String identification;
    if (policyLine == null) {
      identification = "Shared";
    } else {
      identification = " Line " + policyLine;
    }

    return identification + ": Cached ";
  }

  /**
   * Logs the compiled routine cache size, then for each policy line the routine count and two
   * sorted distributions. One is the generated Gosu expression length, where a null expression
   * counts as 0; the other is the statement count. Sorting makes first the minimum and last the
   * maximum, and median needs it.
   */
  protected static void logStatistics() {
    Logger[] log = new Logger[]{PCLoggerCategory.RTM};
    CalcRoutineCacheInfo cacheInfo = CalcRoutine.getCacheInfo();
    log[0].info("Loaded " + cacheInfo.getCacheSize() + " routines");
    Set entries = cacheInfo.getCalcRoutinesByPolicyLineMap().entrySet();
    entries.forEach((entry) -> {
      Map.Entry lineEntry = (Map.Entry) entry;
      Set calcRoutines = (Set) lineEntry.getValue();
      String policyLine = (String) lineEntry.getKey();
      log[0].info((policyLine == null ? "Shared: " : " Line " + policyLine + ": ") + calcRoutines.size() + " routines");
      List sortedCounts = CoreListOfComparablesEnhancement.sort(CoreIterableEnhancement.map(calcRoutines, (routine) -> {
        CalcRoutine calcRoutine = (CalcRoutine) routine;
        String expression = calcRoutine == null ? (String) null : calcRoutine.Expression;
        return expression == null ? 0 : CoreStringEnhancement.getsize(expression);
      }));
      log[0].info("   with " + CoreIterableOfIntegersEnhancement.sum(sortedCounts) + " total, " + CoreIterableEnhancement.first(sortedCounts, ClassLazyTypeResolver.Integer) + " min, " + CoreIterableEnhancement.last(sortedCounts, ClassLazyTypeResolver.Integer) + " max, median " + median(sortedCounts) + " bytes of generated Gosu");
      sortedCounts = CoreListOfComparablesEnhancement.sort(CoreIterableEnhancement.map(calcRoutines, (routine) -> {
        return ((CalcRoutine) routine).StatementsCount;
      }));
      log[0].info("   with " + CoreIterableOfIntegersEnhancement.sum(sortedCounts) + " total, " + CoreIterableEnhancement.first(sortedCounts, ClassLazyTypeResolver.Integer) + " min, " + CoreIterableEnhancement.last(sortedCounts, ClassLazyTypeResolver.Integer) + " max, median " + median(sortedCounts) + " statements");
    });
  }

  /**
   * Expects a list already sorted in ascending order. An odd size returns the middle element, with
   * null read as 0; an even size averages the two middle elements using integer division.
   * Examples: [1, 3, 5] gives 3, [1, 2, 4, 7] gives 3, and [1, 2] gives 1.
   */
  protected static int median(List<Integer> sortedCounts) {
    if ((sortedCounts == null ? 0 : CoreIterableEnhancement.getCount(sortedCounts, ClassLazyTypeResolver.Integer)) % 2 == 1) {
      Integer middleValue = sortedCounts.get((sortedCounts == null ? 0 : CoreIterableEnhancement.getCount(sortedCounts, ClassLazyTypeResolver.Integer)) / 2);
      return middleValue == null ? 0 : middleValue;
    } else {
      int middle = (sortedCounts == null ? 0 : CoreIterableEnhancement.getCount(sortedCounts, ClassLazyTypeResolver.Integer)) / 2;
      return (sortedCounts.get(middle) + sortedCounts.get(middle - 1)) / 2;
    }
  }

  /**
   * Reports the Gosu runtime type of this instance, as IGosuClassObject requires.
   */
  @Override
  public IType getIntrinsicType() {
    return GosuRuntimeMethods.getType(this);
  }

  // Rethrows the given throwable unchanged without having to declare it
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // T is inferred as an unchecked type at the call site, so the cast is never checked and the
    // original throwable leaves as it is; the declared return type lets callers write "throw
    // rethrow(e)".
    throw (T) thrown;
  }

  /**
   * Runs one cache-filling step over a stream of parameter sets and logs how long it took. The
   * stream's forEach stops at the first element that throws, so errorCount is at most 1. The
   * IllegalStateException then ends the thread, after the cause has been written to the log.
   */
  private static class RatingEntityGraphTraverserInitializer implements Runnable, IGosuClassObject {
    /**
     * Label used in the start, completion and failure log lines and in the exception text.
     */
    final String _name;
    /**
     * Consumed by the single forEach in run, so each instance can run only once.
     */
    final Stream<CalcRoutineParameterSet> _parameterSets;
    /**
     * Called once per parameter set; primeCachesForAllParameterSets passes
     * RatingEntityGraphTraverser method references here.
     */
    final IProcedure1<CalcRoutineParameterSet> _block;

    static {
      Bootstrap.init();
    }

    public RatingEntityGraphTraverserInitializer(String name, Stream<CalcRoutineParameterSet> parameterSets, IProcedure1<CalcRoutineParameterSet> initializer) {
      this._name = name;
      this._parameterSets = parameterSets;
      this._block = initializer;
    }

    public void run() {
      Stopwatch stopwatch = Stopwatch.createStarted();
      RTMLoadActions._log.info("RatingEntityGraphTraverserInitializer: " + this._name + " started");
      int errorCount = 0;

      try {
        // The streams passed in are parallel, so the block may run on several pool threads for
        // different parameter sets at once.
        this._parameterSets.forEach((parameterSet) -> {
          this._block.invoke(parameterSet);
        });
      } catch (Throwable e) {
        RTMLoadActions._log.error("RatingEntityGraphTraverserInitializer: " + this._name + " failed", EvaluationException.wrap(e));
        ++errorCount;
      }

      // Timing is logged whether or not the stream failed, before the failure is turned into an
      // exception.
      RTMLoadActions._log.info("RatingEntityGraphTraverserInitializer: " + this._name + " completed in " + stopwatch.elapsed(TimeUnit.SECONDS) + " seconds");
      if (errorCount > 0) {
        throw new IllegalStateException("RatingEntityGraphTraverserInitializer: " + this._name + " encountered " + errorCount + " errors");
      }
    }

    public IType getIntrinsicType() {
      {
        return GosuRuntimeMethods.getType(this);
      }
    }
  }
}
