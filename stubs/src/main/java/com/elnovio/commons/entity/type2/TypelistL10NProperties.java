// Stand-in for the platform's localized typelist properties (no members are called).
package com.elnovio.commons.entity.type2;

public class TypelistL10NProperties {
}
