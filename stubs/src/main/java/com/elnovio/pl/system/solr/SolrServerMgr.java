// Stand-in for the platform's free-text search server manager: the slot the product registers its own in (no members are
// called).
package com.elnovio.pl.system.solr;

public interface SolrServerMgr {
}
