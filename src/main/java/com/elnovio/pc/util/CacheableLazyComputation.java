package com.elnovio.pc.util;

import java.util.function.Predicate;
import java.util.function.Supplier;

/**
 * Holds a lazy computation with the result returned by the computation cached if the result matches a predicate. Otherwise, the cache will compute the result on each call to {@link #getResult()}.
 * <p>
 * This cache, once it has a result, doesn't have a means to reset itself. Clients should create new caches if the result needs to be recomputed.
 * <p>
 * The class is thread safe, both in terms of caching and in safely providing the computed result.
 *
 * @param <T> the type of the result
 */
public class CacheableLazyComputation<T> {
  private Supplier<? extends T> computation;
  private Predicate<? super T> resultPredicate;
  /**
   * Volatile so the unlocked read in getResult sees a fully built CachedValue once another thread
   * has published it.
   */
  private volatile CachedValue<T> cachedValue;

  private CacheableLazyComputation(
      Supplier<? extends T> computation,
      Predicate<? super T> resultPredicate
  ) {
    this.computation = computation;
    this.resultPredicate = resultPredicate;
  }

  /**
   * @return the result of the computation. The call is thread-safe.
   * @apiNote the implementation is safe for caching in that concurrent subsequent calls to the method after caching do not lock.
   */
  @SuppressWarnings("ConstantConditions")
  public T getResult() {
    // Fast path: once a result is cached, callers return without taking the lock.
    if (cachedValue != null) {
      return cachedValue.value;
    }

    synchronized (this) {
      // Check again under the lock, since another thread may have cached a result while this one
      // waited.
      if (cachedValue != null) {
        return cachedValue.value;
      }

      T result = computation.get();
      // A result that fails the predicate is returned but not kept, so the next call computes
      // again, still under the lock.
      if (resultPredicate.test(result)) {
        // The supplier and predicate are never used after caching, so they are dropped to release
        // whatever they capture.
        computation = null;
        resultPredicate = null;
        cachedValue = new CachedValue<>(result);
      }
      return result;
    }
  }

  public static <T> CacheableLazyComputation<T> cacheWhenResultMatchesPredicate(
      Supplier<? extends T> computation,
      Predicate<? super T> predicate
  ) {
    return new CacheableLazyComputation<>(computation, predicate);
  }

  /**
   * The wrapper tells a cached null apart from "not cached yet", because only a null field means
   * nothing is cached.
   */
  private static final class CachedValue<T> {
    private final T value;

    private CachedValue(T value) {
      this.value = value;
    }
  }
}
