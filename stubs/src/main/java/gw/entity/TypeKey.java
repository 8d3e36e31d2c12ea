// Stand-in for the platform's typekey interface.
package gw.entity;

public interface TypeKey {
  String getCode();

  String getDisplayName();

  /** The typelist of the typekey: the TYPE handle of its generated class. */
  default ITypeList getIntrinsicType() {
    try {
      return (ITypeList) getClass().getField("TYPE").get(null);
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException(e);
    }
  }
}
