/*
 * Sets the next renewal check date to NULL on every policy term with one bulk SQL UPDATE rather
 * than through entities. The update runs inside a system service transaction obtained from the
 * transaction manager.
 */
package gw.api.domain.job;

import com.elnovio.pl.system.database.DatabaseDependencies;
import com.elnovio.pl.system.database.metadata.TableMetadata;
import com.elnovio.pl.system.dependency.ServerDependencies;
import com.elnovio.pl.system.exception.TransactionException;
import com.elnovio.pl.system.locale.DisplayKey;
import com.elnovio.pl.system.server.InitTab;
import com.elnovio.pl.system.transaction.SystemServiceTransaction;
import com.elnovio.pl.web.controller.UserDisplayableException;

import entity.PolicyTerm;

import gw.api.system.server.Runlevel;
import gw.pl.util.GWRunnable;

public class PolicyRenewalCheckDateClearer {
  public static void clearAllPolicyRenewalCheckDates() throws TransactionException {
    // The server must be at run level NODAEMONS or earlier; a later level raises a
    // user-displayable error before anything is updated.
    if (InitTab.getInstance().getRunLevel().isLater(Runlevel.NODAEMONS)) {
      throw new UserDisplayableException(new DisplayKey("Java.PolicyRenewal.RunLevelMustBeAtMostNoDaemons").localize(Runlevel.NODAEMONS, InitTab.getInstance().getRunLevel()));
    }

    ServerDependencies.getTransactionManager().execute(new SystemServiceTransaction(new GWRunnable() {
      @Override
      public void run() throws Exception {
        DatabaseDependencies.getDatabaseAccessor().update(getClearNextDateSQL());
      }
    }));
  }

  private static String getClearNextDateSQL() {
    // Table and column names come from entity metadata, so the statement tracks the physical
    // schema. With no WHERE clause, every row is cleared.
    return "UPDATE " + TableMetadata.getTableName(PolicyTerm.TYPE.get()) + " SET " + TableMetadata.getColumnName(PolicyTerm.NEXTRENEWALCHECKDATE_PROP.get()) + " = NULL";
  }
}
