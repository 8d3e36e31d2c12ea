// Stand-in for the platform's internal table of a query, as search criteria restrict it: its
// restriction, and the tables joined to it through a link.
package com.elnovio.pl.system.database;

import gw.entity.ILinkPropertyInfo;

public interface TableObject {
  Restriction getRestriction();

  /** A new table of the linked entity; a row of this table then needs a linked bean that passes it. */
  TableObject join(ILinkPropertyInfo linkProp);
}
