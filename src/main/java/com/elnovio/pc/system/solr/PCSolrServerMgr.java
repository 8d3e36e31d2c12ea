package com.elnovio.pc.system.solr;

import com.elnovio.pl.system.dependency.PLDependencies;
import com.elnovio.pl.system.solr.SolrServerMgr;

/**
 * Manages the product's free-text search server. Registered in {@code PLDependencies} at start.
 */
public class PCSolrServerMgr implements SolrServerMgr {

  public static void init() {
    PLDependencies.setSolrServerMgr(new PCSolrServerMgr());
  }
}
