// Stand-in for the platform's archived-document upgrader: a document written at an older
// data-model version is brought to the current one; one from a newer version cannot be. With
// graceful failure on, a document that cannot be upgraded gives issues instead of an exception.
package com.elnovio.pl.domain.archiving.upgrade;

import com.elnovio.commons.metadata.internal.version.MetadataVersionProvider;

import gw.api.archiving.upgrade.Issue;
import gw.api.importing.graph.Graph;
import gw.util.Pair;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class ArchivedDocumentUpgrader {
  /** The data-model version of the running server. */
  public static final int CURRENT_DATA_MODEL_VERSION = 1;

  private static volatile boolean _gracefulFailure;

  public static void setGracefulFailure(boolean grace) {
    _gracefulFailure = grace;
  }

  public boolean isUpgradeRequired(MetadataVersionProvider initialVersion) {
    return initialVersion.getDataModelVersion() < CURRENT_DATA_MODEL_VERSION;
  }

  public Pair<Graph, List<Issue>> upgrade(MetadataVersionProvider schemaVersion, InputStream documentInputStream) {
    List<Issue> issues = new ArrayList<>();
    try {
      if (schemaVersion.getDataModelVersion() > CURRENT_DATA_MODEL_VERSION) {
        throw new IllegalStateException("Document data-model version " + schemaVersion.getDataModelVersion()
            + " is newer than the server's " + CURRENT_DATA_MODEL_VERSION);
      }
      String content = new String(documentInputStream.readAllBytes(), StandardCharsets.UTF_8);
      return Pair.make(new Graph(content, CURRENT_DATA_MODEL_VERSION), issues);
    } catch (IOException | RuntimeException e) {
      if (!_gracefulFailure) {
        throw e instanceof RuntimeException ? (RuntimeException) e : new IllegalStateException(e);
      }
      issues.add(new Issue(e.getMessage()));
      return Pair.make(null, issues);
    }
  }
}
