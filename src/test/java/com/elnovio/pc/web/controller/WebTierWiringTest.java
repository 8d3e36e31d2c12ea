/*
 * Starts the web tier, the static location info and the template renderer as server start does,
 * then checks what each registers. The controller is the PC one with the heat map handler first.
 * Each request gets a new session. The PC location constructors and static keys are present, and
 * the renderer is the PC one.
 */
package com.elnovio.pc.web.controller;

import com.elnovio.heatmap.HeatMapContentHandler;
import com.elnovio.pc.testsupport.TestData;
import com.elnovio.pc.testsupport.WebData;
import com.elnovio.pc.web.navigation.PCConstructors;
import com.elnovio.pc.web.navigation.PCLocationKeys;
import com.elnovio.pc.web.navigation.PolicyCenterStaticPCFLocationInfo;
import com.elnovio.pc.web.render.template.PCWebTemplateRendererImpl;
import com.elnovio.pl.system.dependency.PLDependencies;
import com.elnovio.pl.web.config.service.StaticPCFLocationInfo;
import com.elnovio.pl.web.controller.WebControllerImpl;

import entity.User;

import org.junit.jupiter.api.Test;

import java.util.Arrays;

import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

class WebTierWiringTest {

  @Test
  void initRegistersControllerSessionFactoryLocationsAndRenderer() {
    TestData data = TestData.fresh();
    // The user is committed because newRequest signs in by that user's ID.
    User user = data.user("web");
    data.commit();
    WebData.startWebTier();
    PolicyCenterStaticPCFLocationInfo.init();
    PCWebTemplateRendererImpl.init();

    WebControllerImpl controller = (WebControllerImpl) PLDependencies.getWebController();
    assertInstanceOf(PCWebControllerImpl.class, controller);
    assertInstanceOf(HeatMapContentHandler.class, controller.getRequestHandlers().get(0));

    PCWebSession session = WebData.newRequest(user);
    // The session begun for a request is the one the controller serves. The next request ends it
    // and begins a different one.
    assertSame(session, controller.getSession());
    assertNotSame(session, WebData.newRequest(user));

    StaticPCFLocationInfo locations = PLDependencies.getStaticPCFLocationInfo();
    // containsAll checks only that these entries are among those registered, not that there are no
    // others.
    assertTrue(locations.getLocationConstructors().containsAll(Arrays.asList(PCConstructors.JobForward, PCConstructors.ActivitySearch)));
    assertTrue(Arrays.asList(locations.getStaticLocationKeys()).containsAll(Arrays.asList(PCLocationKeys.ASYNC_QUOTE_VALIDATION_WORKSHEET_KEYS)));
    assertInstanceOf(PCWebTemplateRendererImpl.class, PLDependencies.getWebTemplateRenderer());
  }
}
