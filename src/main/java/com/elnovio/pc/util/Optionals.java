/*
 * Optional helpers: one turns a failing or null-returning supplier into a logged empty result, the
 * other returns the first non-empty result from lazily evaluated suppliers.
 */
package com.elnovio.pc.util;

import com.elnovio.pl.system.logging.PLLoggerCategory;

import java.util.Optional;
import java.util.function.Supplier;
import java.util.stream.Stream;

public class Optionals {
  public static <T> Optional<T> tryTo(Supplier<? extends T> valueSupplier) {
    try {
      return Optional.ofNullable(valueSupplier.get());
    } catch (Exception e) {
      PLLoggerCategory.SERVER.warn("A problem occurred while getting value from supplier.", e);
      return Optional.empty();
    }
  }

  public static <T> Optional<T> firstPresent(
      Supplier<Optional<T>>... optionals
  ) {
    // The stream is lazy, so suppliers after the first present result are never called.
    return Stream.of(optionals)
        .map(Supplier::get)
        .filter(Optional::isPresent)
        .findFirst()
        .orElse(Optional.empty());
  }
}
