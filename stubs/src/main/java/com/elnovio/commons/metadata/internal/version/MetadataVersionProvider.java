// Stand-in for the platform's metadata version: the platform, application and extensions versions
// of a data model (the running server's, or the one a document was written with).
package com.elnovio.commons.metadata.internal.version;

public interface MetadataVersionProvider {
  int getPlatformMajorVersion();

  int getPlatformMinorVersion();

  int getApplicationMajorVersion();

  int getApplicationMinorVersion();

  int getExtensionsVersion();

  String getVersionString();
}
