// Stand-in for the platform's data type with size constraints (null where it has none).
package gw.datatype;

public interface IConstrainedDataType {
  Integer getPrecision(Object owner, Object prop);

  Integer getScale(Object owner, Object prop);
}
