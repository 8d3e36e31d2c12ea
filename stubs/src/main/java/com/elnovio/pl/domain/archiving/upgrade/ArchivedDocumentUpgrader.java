// Stand-in for the platform's archived-document upgrader: a document written at an older
// data-model version is brought to the running server's; one from a newer version cannot be. With
// graceful failure on, a document that cannot be upgraded gives issues instead of an exception.
package com.elnovio.pl.domain.archiving.upgrade;

import com.elnovio.commons.metadata.internal.version.MetadataVersionProvider;
import com.elnovio.commons.metadata.internal.version.MetadataVersionProviderBase;

import gw.api.archiving.upgrade.Issue;
import gw.api.importing.graph.Graph;
import gw.util.Pair;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class ArchivedDocumentUpgrader {
  private static volatile boolean _gracefulFailure;

  public static void setGracefulFailure(boolean grace) {
    _gracefulFailure = grace;
  }

  public boolean isUpgradeRequired(MetadataVersionProvider initialVersion) {
    return MetadataVersionProviderBase.ORDER.compare(initialVersion, MetadataVersionProviderBase.CURRENT) < 0;
  }

  public Pair<Graph, List<Issue>> upgrade(MetadataVersionProvider schemaVersion, InputStream documentInputStream) {
    List<Issue> issues = new ArrayList<>();
    try {
      if (MetadataVersionProviderBase.ORDER.compare(schemaVersion, MetadataVersionProviderBase.CURRENT) > 0) {
        throw new IllegalStateException("Document data-model version " + schemaVersion.getVersionString()
            + " is newer than the server's " + MetadataVersionProviderBase.CURRENT.getVersionString());
      }
      String content = new String(documentInputStream.readAllBytes(), StandardCharsets.UTF_8);
      return Pair.make(new Graph(content, MetadataVersionProviderBase.CURRENT), issues);
    } catch (IOException | RuntimeException e) {
      if (!_gracefulFailure) {
        throw e instanceof RuntimeException ? (RuntimeException) e : new IllegalStateException(e);
      }
      issues.add(new Issue(e.getMessage()));
      return Pair.make(null, issues);
    }
  }
}
