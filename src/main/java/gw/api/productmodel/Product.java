package gw.api.productmodel;

/**
 * A product of the product model, known by its code.
 */
public class Product {
  private final String _code;

  public Product(String code) {
    _code = code;
  }

  public String getCode() {
    return _code;
  }

  public String getPublicID() {
    return _code;
  }

  @Override
  public String toString() {
    return _code;
  }
}
