/*
 * Exercises QuotingUtil's temporary bundles and the bean handlers used to export and import
 * quotes. On export, handlers run in a fixed order over beans in a memory-only bundle: some beans
 * are filtered out, and others get their identifiers, versions and timestamps reset, leaving the
 * committed source unchanged. On import, a bean graph maps imported IDs to new beans, resolves the
 * effective-dated branch, and gives the job a fresh number from the registered plugin. A restore
 * bundle commits only when its block returns normally.
 */
package gw.quoting;

import com.elnovio.commons.entity.type.ThreadLocalBundleProvider;
import com.elnovio.pc.api.archive.ArchiveRestoreBundle;
import com.elnovio.pc.testsupport.PolicyData;
import com.elnovio.pc.testsupport.TestData;
import com.elnovio.pl.persistence.core.BeanStore;

import entity.Account;
import entity.AccountContact;
import entity.Activity;
import entity.Contact;
import entity.Coverage;
import entity.DocumentSearchCriteria;
import entity.Job;
import entity.JobGroup;
import entity.KeyableBean;
import entity.PersonalAutoCov;
import entity.Policy;
import entity.PolicyContactRole;
import entity.PolicyEffDatedRegistry;
import entity.PolicyPeriod;
import entity.PolicyTerm;
import entity.RootInfo;
import entity.Submission;

import gw.api.beantransfer.BeanTransferException;
import gw.api.importing.ImportingUtil;
import gw.beantransfer.BeanExportHandler;
import gw.beantransfer.BeanTransferUtil;
import gw.beantransfer.impl.BeanImportGraph;
import gw.beantransfer.impl.BeanImportGraph.BeanImportElement;
import gw.beantransfer.impl.BeanImportGraphSupport;
import gw.beantransfer.impl.EffDatedContainerPropertyHandler;
import gw.beantransfer.impl.PolicyEffDatedRegistryHandler;
import gw.plugin.Plugins;
import gw.plugin.jobnumbergen.IJobNumberGenPlugin;
import gw.plugin.jobnumbergen.impl.JobNumberGenPlugin;
import gw.quoting.impl.BeanIdHandler;
import gw.quoting.impl.BeanVersionHandler;
import gw.quoting.impl.CreateUpdateTimeHandler;
import gw.quoting.impl.EffDatedBranchHandler;
import gw.quoting.impl.FilteredBeanHandler;
import gw.quoting.impl.JobDataHandler;
import gw.quoting.impl.PolicyContactRoleHandler;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import typekey.PolicyPeriodStatus;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

class QuotingUtilTest {

  /**
   * Plugin registration is global, so it is cleared after every test.
   */
  @AfterEach
  void clearPlugins() {
    Plugins.clear();
  }

  @Test
  void aQuoteIsExportedThroughTheHandlersInAMemoryOnlyBundle() {
    TestData data = TestData.fresh();
    PolicyData policies = new PolicyData(data);
    PolicyPeriod source = policies.period(policies.job(new Submission(), policies.policy(policies.account("A1"), "PA"), "J1"),
        PolicyPeriodStatus.TC_QUOTED, 1);
    // The source's public ID and bean version are set before committing so the test can show the
    // exported copy is reset while the source is not.
    source.setPublicID("pc:q1");
    source.setFieldValue("BeanVersion", 3);
    data.commit();
    // Handlers run in this list order for each exported bean.
    List<BeanExportHandler> handlers = List.of(new FilteredBeanHandler(), new BeanIdHandler(), new BeanVersionHandler(),
        new CreateUpdateTimeHandler(), new EffDatedBranchHandler(), new PolicyContactRoleHandler(), new PolicyEffDatedRegistryHandler());
    // Single-element arrays let the block assign beans that are checked after it returns.
    Activity[] activity = new Activity[1];
    PolicyContactRole[] role = new PolicyContactRole[1];

    PolicyPeriod exported = QuotingUtil.runWithQuoteExportBundle(bundle -> {
      // While the block runs, the export bundle is the thread-local bundle; it is cleared once the
      // block ends.
      assertSame(bundle, ThreadLocalBundleProvider.get());
      activity[0] = new Activity(bundle);
      activity[0].setBeanVersion(7);
      AccountContact accountContact = new AccountContact(bundle);
      accountContact.setContact(new Contact(bundle));
      role[0] = new PolicyContactRole(bundle);
      role[0].setAccountContact(accountContact);
      // The registry and the document search criteria come out of the chain as null, so they are
      // filtered from the export.
      assertNull(export(handlers, new PolicyEffDatedRegistry(bundle)));
      assertNull(export(handlers, new DocumentSearchCriteria(bundle)));
      // The activity starts at bean version 7 and comes out at version 1, with equal create and
      // update times.
      export(handlers, activity[0]);
      // Exporting the role fills its denormalised contact from the account contact's contact.
      export(handlers, role[0]);
      // The committed source is added to the export bundle, and only the copy returned by the
      // chain is changed: public ID cleared, version 1, equal timestamps.
      return (PolicyPeriod) export(handlers, bundle.add(source));
    });

    assertNull(ThreadLocalBundleProvider.get());
    assertNull(exported.getFieldValue("PublicID"));
    assertEquals(1, exported.getFieldValue("BeanVersion"));
    assertEquals(exported.getFieldValue("CreateTime"), exported.getFieldValue("UpdateTime"));
    assertEquals("pc:q1", source.getPublicID());
    assertEquals(3, source.getFieldValue("BeanVersion"));
    assertEquals(1, activity[0].getBeanVersion());
    assertNotNull(activity[0].getCreateTime());
    assertEquals(activity[0].getCreateTime(), activity[0].getUpdateTime());
    assertSame(role[0].getAccountContact().getContact(), role[0].getContactDenorm());
    // A quote export bundle refuses to commit.
    assertThrows(UnsupportedOperationException.class, () -> QuotingUtil.createQuoteExportBundle().commit());
  }

  /**
   * Applies each handler in turn. Once one returns null, the rest are skipped and null is
   * returned.
   */
  private static KeyableBean export(List<BeanExportHandler> handlers, KeyableBean bean) {
    for (BeanExportHandler handler : handlers) {
      bean = bean == null ? null : handler.handleBeanExport(bean);
    }
    return bean;
  }

  @Test
  void anImportedQuoteGetsNewIDsItsBranchContainerAndANewJobNumber() {
    TestData data = TestData.fresh();
    PolicyData policies = new PolicyData(data);
    // The existing job holds number 0000000041, which sets where new numbers continue.
    Job existing = policies.job(new Submission(), policies.policy(policies.account("A1"), "PA"), "0000000041");
    data.commit();
    Plugins.register(IJobNumberGenPlugin.class, new JobNumberGenPlugin());
    // The graph holds a policy d1 with ID 10, two periods under it (d2 with ID 11 and d4 with ID
    // 13), and a coverage d3 with ID 12 whose BranchValue points to d2.
    BeanImportGraph graph = new BeanImportGraph(List.of(
        new BeanImportElement("Policy", "d1", Map.of(ImportingUtil.DATABASE_ID_ATTRIB, "10")),
        new BeanImportElement("PolicyPeriod", "d2", Map.of(ImportingUtil.DATABASE_ID_ATTRIB, "11", "Policy", "d1")),
        new BeanImportElement("PolicyPeriod", "d4", Map.of(ImportingUtil.DATABASE_ID_ATTRIB, "13", "Policy", "d1")),
        new BeanImportElement("PersonalAutoCov", "d3", Map.of(ImportingUtil.DATABASE_ID_ATTRIB, "12",
            ImportingUtil.PUBLIC_ID_ATTRIB, "11", "BranchValue", "d2"))));
    BeanImportGraphSupport<RootInfo> support = new BeanImportGraphSupport<>(graph,
        List.of(new BeanIdHandler(), new EffDatedContainerPropertyHandler(graph), new JobDataHandler()));

    Policy[] policy = new Policy[1];
    PolicyPeriod imported = QuotingUtil.runWithQuoteImportBundle(bundle -> {
      // The quote import bundle is an ArchiveRestoreBundle.
      assertTrue(bundle instanceof ArchiveRestoreBundle);
      policy[0] = new Policy(bundle);
      PolicyPeriod period = new PolicyPeriod(bundle);
      Job job = new Submission(bundle);
      job.setJobNumber("0000000007");
      JobGroup jobGroup = new JobGroup(bundle);
      PolicyTerm term = new PolicyTerm(bundle);
      // Each call ties a new bean to the database ID it has in the graph.
      support.setIdOnBean(policy[0], "10");
      support.setIdOnBean(period, "11");
      support.setIdOnBean(new PolicyPeriod(bundle), "13");
      // No bean was tied to ID 12, so the coverage lookup finds nothing.
      assertEquals(Optional.empty(), support.findEntityById(PersonalAutoCov.TYPE.get(), "12"));
      // The branch context is the period with ID 11, the one the coverage's BranchValue names, not
      // the other period with ID 13.
      assertSame(period, support.getEffDatedBranchContext());
      // Post-import replaces the job's number 0000000007 with the next number after the existing
      // 41. The job group's name becomes "SG" followed by that number.
      support.handlePostImport(Set.of(term));
      assertEquals("0000000042", job.getJobNumber());
      assertEquals("SG0000000042", jobGroup.getName());
      // The plugin's next number follows on from 42.
      assertEquals("0000000043", ((IJobNumberGenPlugin) Plugins.get(IJobNumberGenPlugin.class)).genNewJobNumber(job));
      return period;
    });

    // The imported period's Policy reference resolved to the policy created in the block, and its
    // public ID stayed empty.
    assertSame(policy[0], imported.getPolicy());
    assertNull(imported.getFieldValue("PublicID"));
    // Renumbering the imported job did not touch the committed one.
    assertEquals("0000000041", existing.getJobNumber());
  }

  @Test
  void aRestoreBundleIsCommittedOnlyWhenItsBlockReturns() {
    TestData.fresh();
    Account[] account = new Account[1];
    // The block returns normally, so the account it created is committed and found in the store.
    Set<RootInfo> roots = BeanTransferUtil.runWithRestoreBeanTransferBundle(bundle -> {
      account[0] = new Account(bundle);
      return Set.of();
    });
    assertTrue(roots.isEmpty());
    assertSame(account[0], BeanStore.get(account[0].getID()));
    // A block that throws commits nothing: the exception reaches the caller and the store still
    // holds one account.
    assertThrows(BeanTransferException.class, () -> BeanTransferUtil.runWithRestoreBeanTransferBundle(bundle -> {
      new Account(bundle).setAccountNumber("lost");
      throw new BeanTransferException("stop");
    }));
    assertEquals(1, BeanStore.all(Account.class).size());
    assertSame(Account.TYPE.get(), BeanTransferUtil.getEntityIntrinsicType("entity.Account"));
    assertTrue(BeanTransferUtil.isSourceTypeAssignable(Coverage.TYPE.get(), PersonalAutoCov.TYPE.get()));
  }
}
