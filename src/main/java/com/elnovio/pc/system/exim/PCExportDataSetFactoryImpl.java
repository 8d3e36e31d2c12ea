package com.elnovio.pc.system.exim;

import com.elnovio.pl.system.dependency.PLDependencies;
import com.elnovio.pl.system.exim.ExportDataSetFactory;

/**
 * Makes the product's export data sets. Registered in {@code PLDependencies} at start.
 */
public class PCExportDataSetFactoryImpl implements ExportDataSetFactory {

  public static void init() {
    PLDependencies.setExportDataSetFactory(new PCExportDataSetFactoryImpl());
  }
}
