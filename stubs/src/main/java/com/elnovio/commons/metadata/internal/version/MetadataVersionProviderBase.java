// Stand-in for the platform's metadata version helpers: the running server's version, the text of a
// version and the order of versions.
package com.elnovio.commons.metadata.internal.version;

import java.util.Comparator;

public class MetadataVersionProviderBase {
  /** The data-model version of the running server. */
  public static final MetadataVersionProvider CURRENT = new MetadataVersionProvider() {
    public int getPlatformMajorVersion() {
      return 1;
    }

    public int getPlatformMinorVersion() {
      return 0;
    }

    public int getApplicationMajorVersion() {
      return 1;
    }

    public int getApplicationMinorVersion() {
      return 0;
    }

    public int getExtensionsVersion() {
      return 1;
    }

    public String getVersionString() {
      return MetadataVersionProviderBase.getVersionString(this);
    }
  };

  /** Platform, then application, then extensions version. */
  public static final Comparator<MetadataVersionProvider> ORDER = Comparator
      .comparingInt(MetadataVersionProvider::getPlatformMajorVersion)
      .thenComparingInt(MetadataVersionProvider::getPlatformMinorVersion)
      .thenComparingInt(MetadataVersionProvider::getApplicationMajorVersion)
      .thenComparingInt(MetadataVersionProvider::getApplicationMinorVersion)
      .thenComparingInt(MetadataVersionProvider::getExtensionsVersion);

  public static String getVersionString(MetadataVersionProvider version) {
    return version.getPlatformMajorVersion() + "." + version.getPlatformMinorVersion() + "/"
        + version.getApplicationMajorVersion() + "." + version.getApplicationMinorVersion() + "/" + version.getExtensionsVersion();
  }
}
