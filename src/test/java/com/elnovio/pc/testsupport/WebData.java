package com.elnovio.pc.testsupport;

import com.elnovio.pc.web.controller.PCWebControllerImpl;
import com.elnovio.pc.web.controller.PCWebSession;
import com.elnovio.pc.web.controller.PCWebSessionFactoryImpl;
import com.elnovio.pl.system.dependency.PLDependencies;
import com.elnovio.pl.web.controller.WebControllerImpl;
import com.elnovio.pl.web.navigation.Location;
import com.elnovio.pl.web.navigation.NavigatorImpl;

import entity.User;

/**
 * The web tier as the server starts it, and requests of a signed-in user served through it.
 */
public class WebData {

  /** Registers the controller and the session factory, as the start does. */
  public static void startWebTier() {
    PCWebControllerImpl.init();
    PCWebSessionFactoryImpl.init();
  }

  /** Signs the user in and starts a request: a new web session from the registered factory. */
  public static PCWebSession newRequest(User user) {
    TestData.signIn(user);
    WebControllerImpl controller = (WebControllerImpl) PLDependencies.getWebController();
    controller.endRequest();
    return (PCWebSession) controller.beginRequest(null);
  }

  /** Where the user's navigator went last. */
  public static Location topLocation() {
    return ((NavigatorImpl) PLDependencies.getNavigator()).getTopLocation();
  }
}
