// Stand-in for the platform's typekey interface.
package gw.entity;

public interface TypeKey {
  String getCode();

  String getDisplayName();
}
