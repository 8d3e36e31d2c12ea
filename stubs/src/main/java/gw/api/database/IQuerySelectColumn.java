// Stand-in for the platform's query column: a value read from each row's bean.
package gw.api.database;

import gw.pl.persistence.core.Bean;

public interface IQuerySelectColumn {
  Object read(Bean bean);
}
