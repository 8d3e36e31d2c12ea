// Stand-in for the platform's data type of a column: the SQL type it is stored as.
package gw.datatype;

public interface IDataType {
  String getSqlType();
}
