/*
 * Subclasses TypelistL10NProperties with an empty body and adds nothing.
 */
package gw.api.typelist;

import com.elnovio.commons.entity.type2.TypelistL10NProperties;

public class TypelistL10NPropertiesGateway extends TypelistL10NProperties {
}
