package com.elnovio.pc.domain.archive;

import gw.api.system.PLConfigParameters;

/**
 * The product's reading of the archive configuration.
 */
public class PCArchiveConfigUtil {

  private PCArchiveConfigUtil() {
  }

  /**
   * Archiving is on when the platform's {@code ArchiveEnabled} parameter is set.
   */
  public static boolean isArchiveEnabled() {
    return Boolean.TRUE.equals(PLConfigParameters.ArchiveEnabled.getValue());
  }
}
