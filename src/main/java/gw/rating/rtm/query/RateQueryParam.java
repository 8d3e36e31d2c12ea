package gw.rating.rtm.query;

/**
 * One named input of a rate table query; the name is that of the match op it is for.
 */
public class RateQueryParam<T> {
  private final String _name;
  private final T _value;

  public RateQueryParam(String name, T value) {
    _name = name;
    _value = value;
  }

  public String getName() {
    return _name;
  }

  public T getValue() {
    return _value;
  }

  @Override
  public String toString() {
    return _name + "=" + _value;
  }
}
