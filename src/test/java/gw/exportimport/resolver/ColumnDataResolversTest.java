package gw.exportimport.resolver;

import com.elnovio.pc.testsupport.PolicyData;
import com.elnovio.pc.testsupport.TestData;

import entity.PolicyPeriod;
import entity.Submission;

import gw.api.validation.FieldValidation;
import gw.exportimport.CellData;
import gw.exportimport.ColumnInfo;
import gw.exportimport.ImportMetaData;
import gw.lang.reflect.TypeSystem;

import org.junit.jupiter.api.Test;

import java.util.HashMap;
import java.util.List;

import typekey.LanguageType;
import typekey.PolicyPeriodStatus;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

class ColumnDataResolversTest {

  @Test
  void typeKeyColumnImportsByNameAndFlagsABadValueOnTheCell() {
    TestData data = TestData.fresh();
    PolicyData policies = new PolicyData(data);
    PolicyPeriod period = policies.period(policies.job(new Submission(), policies.policy(policies.account("A1"), "PA"), "J1"),
        PolicyPeriodStatus.TC_DRAFT, 1);
    data.commit();
    ColumnInfo status = new ColumnInfo("Status", TypeSystem.get(PolicyPeriodStatus.class));
    ImportMetaData metaData = new ImportMetaData(LanguageType.TC_EN_US);
    TypeKeyColumnDataResolver resolver = new TypeKeyColumnDataResolver(status);

    assertEquals(PolicyPeriodStatus.TC_DRAFT, resolver.resolveCellValue(period));
    resolver.importBeanValue(period, new CellData(" bound ", status), metaData, new HashMap<>());
    assertEquals(PolicyPeriodStatus.TC_BOUND, period.getStatus());
    assertNull(resolver.calculateCellValue(period, new CellData(" ", status), metaData, new HashMap<>()));

    assertThrows(CellDataConversionException.class,
        () -> resolver.importBeanValue(period, new CellData("Sold", status), metaData, new HashMap<>()));
    assertEquals(PolicyPeriodStatus.TC_BOUND, period.getStatus());
    List<FieldValidation> issues = metaData.getValidationResult().getFieldIssues(period.getID());
    assertEquals(1, issues.size());
    assertEquals("Status", issues.get(0).getFieldPath());
    assertEquals(period.getID(), issues.get(0).getRelatedBeanID());
    assertTrue(issues.get(0).getMessage().startsWith("Import.Validation.Errors.InvalidTypeKey Sold"));
  }

  @Test
  void exportOnlyAndNullColumnsLeaveTheBeanAlone() {
    TestData data = TestData.fresh();
    PolicyData policies = new PolicyData(data);
    PolicyPeriod period = policies.period(policies.job(new Submission(), policies.policy(policies.account("A7"), "PA"), "J1"),
        PolicyPeriodStatus.TC_DRAFT, 1);
    ColumnInfo accountNumber = new ColumnInfo("Policy.Account.AccountNumber", TypeSystem.get(String.class));
    ImportMetaData metaData = new ImportMetaData(LanguageType.TC_EN_US);

    ExportOnlyColumnDataResolver exportOnly = new ExportOnlyColumnDataResolver(accountNumber);
    assertEquals("A7", exportOnly.resolveCellValue(period));
    exportOnly.importBeanValue(period, new CellData("B9", accountNumber), metaData, new HashMap<>());
    assertEquals("A7", period.getPolicy().getAccount().getAccountNumber());

    NullColumnDataResolver nothing = new NullColumnDataResolver();
    nothing.importBeanValue(period, new CellData("B9", accountNumber), metaData, new HashMap<>());
    assertNull(nothing.resolveCellValue(period));
    assertEquals("A7", period.getPolicy().getAccount().getAccountNumber());
  }
}
