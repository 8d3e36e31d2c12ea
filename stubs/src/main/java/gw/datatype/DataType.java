// Stand-in for the platform's column data types, by the class of the values stored: decimal
// columns are decimal(18, 4), integers have 10 digits and no scale, other columns no constraint.
package gw.datatype;

import java.math.BigDecimal;

public class DataType implements IConstrainedDataType {
  private final Integer _precision;
  private final Integer _scale;

  private DataType(Integer precision, Integer scale) {
    _precision = precision;
    _scale = scale;
  }

  public static DataType forValueClass(Class<?> valueClass) {
    if (valueClass == BigDecimal.class) {
      return new DataType(18, 4);
    }
    if (valueClass == Integer.class || valueClass == int.class) {
      return new DataType(10, 0);
    }
    return new DataType(null, null);
  }

  public IConstrainedDataType asConstrainedDataType() {
    return this;
  }

  @Override
  public Integer getPrecision(Object owner, Object prop) {
    return _precision;
  }

  @Override
  public Integer getScale(Object owner, Object prop) {
    return _scale;
  }
}
