package gw.plugin.rateflow;

import entity.RateBook;

/**
 * Chooses the rate books whose routines and tables are loaded at startup.
 */
public interface RateBookPreloadPlugin {
  Iterable<RateBook> getRateBooksToPreload();
}
