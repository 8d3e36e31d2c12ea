// Stand-in for the platform's user utility: the current user is the user of the current service
// token.
package gw.api.community;

import com.elnovio.pl.system.dependency.PLDependencies;

import entity.User;

public class PublicUserUtil {
  public User getCurrentUser() {
    return PLDependencies.getCommonDependencies().getCurrentUser();
  }
}
