// Stand-in for the platform's quick-jump command that opens an entity by its key: completion over
// the keys starting with the typed text, and a run that goes to the entity's page.
package gw.api.quickjump;

import com.elnovio.pl.web.navigation.Destination;
import com.elnovio.pl.web.navigation.Location;
import com.elnovio.pl.web.navigation.Navigator;

import gw.api.database.IQueryBeanResult;
import gw.entity.IEntityPropertyInfo;
import gw.entity.IEntityType;
import gw.pl.persistence.core.Bean;

import java.io.Writer;
import java.util.ArrayList;
import java.util.List;

public abstract class EntityViewCommand {
  private final String _commandName;
  private final IEntityType _type;
  private final IEntityPropertyInfo _keyProperty;
  private final Object _permissionKey;
  private final String _locationName;

  protected EntityViewCommand(String commandName, IEntityType type, IEntityPropertyInfo keyProperty,
                              Object permissionKey, String locationName) {
    _commandName = commandName;
    _type = type;
    _keyProperty = keyProperty;
    _permissionKey = permissionKey;
    _locationName = locationName;
  }

  protected abstract Bean findEntity(String keyAsString);

  protected abstract IQueryBeanResult<? extends Bean> getQueryProcessor(String queryString);

  protected abstract void handleEntityNotFound(String keyAsString);

  protected abstract String getCommandDisplaySuffix();

  public abstract boolean isPermitted();

  /** The command as the quick-jump box lists it. */
  public String getCommandDisplayText() {
    return _commandName + getCommandDisplaySuffix();
  }

  /** The keys of the entities that complete the typed argument. */
  public List<String> getCompletions(String typedArgument) {
    List<String> completions = new ArrayList<>();
    for (Bean bean : getQueryProcessor(typedArgument)) {
      completions.add(String.valueOf(bean.getFieldValue(_keyProperty.getName())));
    }
    return completions;
  }

  /** Runs the command: opens the page of the entity whose key is the first argument. */
  public Location evaluate(String commandLine, String[] args, Navigator navigator, Location currentLocation, Writer out) {
    Bean entity = findEntity(args[0]);
    if (entity == null) {
      handleEntityNotFound(args[0]);
      return currentLocation;
    }
    return navigator.go(new Destination(_locationName, new Object[] {entity}));
  }
}
