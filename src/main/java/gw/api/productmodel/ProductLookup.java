package gw.api.productmodel;

/**
 * Looks products of the product model up. A product is known by its code, which is also its public
 * ID, so every code names its product; no code names none.
 */
public class ProductLookup {

  private ProductLookup() {
  }

  public static Product getByPublicID(String publicID) {
    return publicID == null ? null : new Product(publicID);
  }
}
