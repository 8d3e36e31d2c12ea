package com.elnovio.pc.util;

/**
 * Represents an operation that accepts a single input argument and returns no result. Unlike {@code Consumer}, the operation may also throw an exception.
 *
 * @param <T>
 *     the type of the input to the operation
 */
@FunctionalInterface
public interface ThrowingConsumer<T> {
  /**
   * Implementations may throw any checked exception, and callers must handle or propagate it.
   */
  void accept(T t) throws Exception;
}
