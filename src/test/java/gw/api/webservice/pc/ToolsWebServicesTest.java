/*
 * Checks two web service implementations against fixed expectations. The template tools build a
 * default symbol set that maps two names to entity types, along with a readable description of
 * what was added. The maintenance tools report when statistics were last calculated; the value is
 * null until a team-screens run has taken place.
 */
package gw.api.webservice.pc;

import com.elnovio.pc.domain.job.TeamScreensProcess;
import com.elnovio.pc.system.statistics.PCTeamStatsCalculator;
import com.elnovio.pc.testsupport.TeamData;
import com.elnovio.pl.system.webservices.templateTools.DefaultSymbolSetProvider.SymbolSetCreationResult;

import entity.Account;
import entity.PolicyPeriod;

import gw.api.domain.statistics.federated.FederatedPCTeamSummarySender;

import gw.api.webservice.pc.maintenanceTools.PCMaintenanceToolsImpl;
import gw.api.webservice.pc.templateTools.PCTemplateToolsImpl;

import org.junit.jupiter.api.Test;

import java.util.List;
import java.util.Map;

import static com.elnovio.pc.testsupport.PolicyData.day;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

/**
 * The template tools' default symbols are the policy period and the account; the
 * maintenance tools tell when the statistics cache was last calculated.
 */
class ToolsWebServicesTest {

  @Test
  void templateToolsDefaultSymbols() {
    SymbolSetCreationResult result = new PCTemplateToolsImpl().createDefaultSymbolSet();

    // The symbol map and the description lines are compared whole, so any extra symbol or reworded
    // line fails the test.
    assertEquals(Map.of("PolicyPeriod", PolicyPeriod.TYPE.get(), "Account", Account.TYPE.get()), result.getSymbolSet().getSymbolTypes());
    assertEquals(List.of("Adding default symbols to SymbolSet...", "  Adding PolicyPeriod (a PolicyPeriod) and Account (an Account)"),
        result.getDescription());
  }

  @Test
  void maintenanceToolsWhenStatsCalculated() {
    // Creating team data does not calculate statistics on its own, so no calculation time exists
    // yet.
    new TeamData();
    assertNull(new PCMaintenanceToolsImpl().whenStatsCalculated());

    // Running the team-screens process with the statistics calculator and the federated sender is
    // what records the calculation time.
    new TeamScreensProcess(new PCTeamStatsCalculator(), new FederatedPCTeamSummarySender()).run();
    // The recorded time is expected to equal day 10 as defined by PolicyData.
    assertEquals(day(10), new PCMaintenanceToolsImpl().whenStatsCalculated().getTime());
  }
}
