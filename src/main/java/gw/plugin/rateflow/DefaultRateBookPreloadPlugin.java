/*
 * Picks the rate books to preload by scanning every rate book and keeping only those whose status
 * is active.
 */
package gw.plugin.rateflow;

import entity.RateBook;

import gw.api.database.Query;

import java.util.ArrayList;
import java.util.List;

import typekey.RateBookStatus;

/**
 * The product's default preload: the active rate books.
 */
public class DefaultRateBookPreloadPlugin implements RateBookPreloadPlugin {

  @Override
  public Iterable<RateBook> getRateBooksToPreload() {
    List<RateBook> books = new ArrayList<>();
    new Query<RateBook>(RateBook.TYPE.get()).select().forEach(book -> {
      // Comparing from the constant's side keeps a book with a null status out of the list.
      if (RateBookStatus.TC_ACTIVE.equals(book.getStatus())) {
        books.add(book);
      }
    });
    return books;
  }
}
