// Stand-in for the platform's metadata version: the data-model version an archived document was
// written with.
package com.elnovio.commons.metadata.internal.version;

public interface MetadataVersionProvider {
  int getDataModelVersion();
}
