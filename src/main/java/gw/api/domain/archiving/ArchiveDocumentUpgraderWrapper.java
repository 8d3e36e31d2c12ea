/*
 * Forwards archived-document work to one ArchivedDocumentUpgrader instance: upgrade reads the
 * document stream against a schema version and returns the resulting graph paired with a list of
 * issues, and isUpgradeRequired asks the same instance about a given version.
 */
package gw.api.domain.archiving;

import com.elnovio.commons.metadata.internal.version.MetadataVersionProvider;
import com.elnovio.pl.domain.archiving.upgrade.ArchivedDocumentUpgrader;

import gw.api.archiving.upgrade.Issue;
import gw.api.importing.graph.Graph;
import gw.util.Pair;

import java.io.InputStream;
import java.util.List;

public class ArchiveDocumentUpgraderWrapper {

  private ArchivedDocumentUpgrader _upgrader = new ArchivedDocumentUpgrader();

  public Pair<Graph, List<Issue>> upgrade( MetadataVersionProvider schemaVersion, InputStream documentInputStream) {
    return _upgrader.upgrade( schemaVersion, documentInputStream );
  }

  public boolean isUpgradeRequired( MetadataVersionProvider initialVersion ) {
    return _upgrader.isUpgradeRequired(initialVersion);
  }

  /**
   * Sets the graceful failure option of the archived document upgrader.
   * @param grace true to enable graceful failure
   */
  public void setGracefulFailure( boolean grace ) {
    // This is a static call, so the option is set on the ArchivedDocumentUpgrader class, not on
    // this wrapper's own _upgrader instance.
    ArchivedDocumentUpgrader.setGracefulFailure( grace );
  }
}
