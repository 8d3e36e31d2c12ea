// Stand-in for the platform's factory of export data sets: the slot the product registers its own in (no members are
// called).
package com.elnovio.pl.system.exim;

public interface ExportDataSetFactory {
}
