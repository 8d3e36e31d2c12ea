/*
 * Exercises a set of web helpers against a running web tier: message and iterator helpers, entity
 * parameter conversion, HTML indent, auto-save clearing, wizard printing, product model sync issue
 * fixing, cost row visibility and DisplayedObject. setUp builds fresh data, commits a web user,
 * starts the web tier, opens a request as that user and navigates to policy search. The location
 * it reaches is the one shared by the helpers that need one.
 */
package gw.api.web;

import com.elnovio.pc.domain.productmodel.CovTermAvailabilityContext;
import com.elnovio.pc.testsupport.TestData;
import com.elnovio.pc.testsupport.WebData;
import com.elnovio.pc.web.navigation.PCConstructors;
import com.elnovio.pc.web.print.util.WizardPrintUtil;
import com.elnovio.pc.web.productmodel.ProductModelSyncIssueInternal;
import com.elnovio.pl.system.dependency.PLDependencies;
import com.elnovio.pl.web.iterator.IteratorWidget;
import com.elnovio.pl.web.navigation.Location;
import com.elnovio.pl.web.panel.InfoBarWidget;
import com.elnovio.pl.web.print.context.PdfPrintContext;
import com.elnovio.pl.web.print.context.PrintContext;
import com.elnovio.pl.web.print.render.FOPRenderer;
import com.elnovio.pl.web.widget.WebMessage;

import entity.Account;
import entity.Activity;
import entity.Cost;
import entity.PersonalAutoCovCost;
import entity.User;

import gw.api.ui.CostWrapper;
import gw.api.ui.DisplayedObject;
import gw.api.util.LocaleUtil;
import gw.api.web.productmodel.ProductModelSyncIssue;
import gw.pl.currency.MonetaryAmount;
import gw.pl.persistence.core.BundleProvider;
import gw.transaction.Transaction;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.io.StringWriter;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Collectors;

import typekey.Currency;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

class PageHelpersTest {
  private TestData data;
  /**
   * The policy search location reached in setUp; message and iterator helpers act on its location
   * widget.
   */
  private Location location;

  @BeforeEach
  void setUp() {
    data = TestData.fresh();
    User user = data.user("web");
    data.commit();
    WebData.startWebTier();
    WebData.newRequest(user);
    location = PCConstructors.PolicySearch.getDestination().go();
  }

  @Test
  void pebblesAddMessagesAndInvalidateIteratorsOfAType() {
    PebblesUtil.addWebMessages(location, List.of("check"));
    PebblesUtil.addWebErrorMessages(location, List.of("failed"));
    PebblesUtil.addWebInfoMessages(location, List.of("note"));
    PebblesUtil.addUserDisplayableWebMessages(location, "shown");
    // Each helper adds with its own severity: plain messages as warnings, error and
    // user-displayable messages as errors, info messages as info, kept in the order they were
    // added.
    assertEquals(List.of("WARNING check", "ERROR failed", "INFO note", "ERROR shown"),
        location.getLocationWidget().getWebMessageContext().getMessages().stream()
            .map(m -> m.getSeverity() + " " + m.getMessage()).collect(Collectors.toList()));

    // The counters record how often each iterator's loader runs, so a reload shows up as the next
    // number in the returned list.
    AtomicInteger activityLoads = new AtomicInteger();
    AtomicInteger accountLoads = new AtomicInteger();
    IteratorWidget activities = location.getLocationWidget().addChild(new IteratorWidget(Activity.TYPE.get(),
        () -> List.of(activityLoads.incrementAndGet())));
    IteratorWidget accounts = location.getLocationWidget().addChild(new IteratorWidget(Account.TYPE.get(),
        () -> List.of(accountLoads.incrementAndGet())));
    // Load both once so that each counter stands at 1 before the invalidation.
    activities.getData();
    accounts.getData();
    PebblesUtil.invalidateIterators(location, Activity.TYPE.get());
    // Only the Activity-typed iterator reloads: its loader runs a second time and returns 2, while
    // the Account iterator keeps returning its earlier 1.
    assertEquals(List.of(2), activities.getData());
    assertEquals(List.of(1), accounts.getData());
  }

  @Test
  void stringParamsIndentAndUnsavedWork() {
    Activity activity = new Activity(data.bundle);
    data.commit();
    // The decimal ID of a committed Activity resolves to that same instance.
    assertSame(activity, EntityParamUtil.convertStringParam(String.valueOf(activity.getID().getValue()), Activity.TYPE.get()));
    assertNull(EntityParamUtil.convertStringParam(null, Account.TYPE.get()));
    // For Account, null gives null but a non-null string is refused with
    // UnsupportedOperationException.
    assertThrows(UnsupportedOperationException.class, () -> EntityParamUtil.convertStringParam("1", Account.TYPE.get()));

    // Indenting by 2 prepends two non-breaking spaces, not plain spaces.
    assertEquals("\u00A0\u00A0Total", HtmlUtil.indent("Total", 2));

    PLDependencies.getNavigator().getAutoSaveCache().put(PCConstructors.PolicySearch.getDestination(), "typed");
    // The cached entry for the policy search destination is gone after clearing.
    AutoSaveCacheGateway.clearUnsavedWork();
    assertNull(PLDependencies.getNavigator().getAutoSaveCache().get(PCConstructors.PolicySearch.getDestination()));
  }

  @Test
  void wizardPrintWritesPageStartHeaderBreakAndEndThroughTheRenderer() throws Exception {
    StringWriter out = new StringWriter();
    // The FOP renderer writes one line per rendering call into out, so the call sequence can be
    // compared as text; Quote is the title printed in the header.
    PdfPrintContext context = new PdfPrintContext(new FOPRenderer(out), new PrintContext.PrintSettings("Quote"));
    location.setInfoBar(new InfoBarWidget("Submission S1"));

    // The header callback prints the title in the start cell and the location's info bar text in
    // the end cell.
    WizardPrintUtil.generatePageStart(context, printContext -> WizardPrintUtil.printHeader(printContext, location));
    // With a null header, the page break ends the current sequence and opens a new one whose
    // footer follows directly, with no header lines.
    WizardPrintUtil.generatePageBreak(context, null);
    WizardPrintUtil.generatePageEnd(context);
    // The trailing empty string matches the newline written after the last line.
    assertEquals(String.join("\n", "pageSequenceStart", "pageHeaderStart", "pageHeaderCellStart start", "print Quote",
        "pageHeaderCellEnd", "pageHeaderCellStart end", "print Submission S1", "pageHeaderCellEnd", "pageHeaderEnd",
        "pageFooter", "pageSequenceBodyStart", "pageSequenceBodyEnd", "pageSequenceEnd", "pageSequenceStart", "pageFooter",
        "pageSequenceBodyStart", "pageSequenceBodyEnd", "pageSequenceEnd", ""), out.toString());
  }

  @Test
  void syncIssueFixCostVisibilityAndDisplayedObjects() {
    List<BundleProvider> fixedIn = new ArrayList<>();
    // fixIssueInBundle only records the bundle it receives, so the test can show that fixIssue
    // passes its bundle through and marks the issue fixed.
    ProductModelSyncIssue issue = new ProductModelSyncIssue() {
      @Override
      protected void fixIssueInBundle(BundleProvider bundle, CovTermAvailabilityContext context) {
        fixedIn.add(bundle);
      }
    };
    // The bundle provider is a method reference, and the recorded list must hold that same object.
    BundleProvider bundle = Transaction::newBundle;
    ProductModelSyncIssueInternal.fixIssue(issue, bundle, new CovTermAvailabilityContext() { });
    assertTrue(issue.isFixed());
    assertEquals(List.of(bundle), fixedIn);

    CostWrapper row = new CostWrapper() { };
    // A row with no cost set is visible.
    assertTrue(row.isVisible());
    Cost cost = new PersonalAutoCovCost();
    cost.setActualAmount(new MonetaryAmount(BigDecimal.ZERO, Currency.TC_USD));
    cost.setBasis(new BigDecimal("5"));
    row.setCost(cost);
    // A zero amount with a non-zero basis hides the row.
    assertFalse(row.isVisible());
    cost.setBasis(BigDecimal.ZERO);
    // With a zero basis as well, the row shows again.
    assertTrue(row.isVisible());

    DisplayedObject<String> shown = new DisplayedObject<>(() -> "in " + LocaleUtil.getCurrentLocale(), "value");
    // toString gives the supplier's text, built with the current locale (here en_US), not the
    // wrapped value.
    assertEquals("in en_US", shown.toString());
    // The intrinsic type reports Object as its parameter, not the String the Java variable is
    // declared with.
    assertEquals("gw.api.ui.DisplayedObject<java.lang.Object>", shown.getIntrinsicType().getName());
  }
}
