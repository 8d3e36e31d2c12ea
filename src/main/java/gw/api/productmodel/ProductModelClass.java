package gw.api.productmodel;

/**
 * A pattern of the product model, known by its code; its code identifier names the generated
 * {@code productmodel.*} class of the beans made from it.
 */
public interface ProductModelClass {
  String getCode();

  String getCodeIdentifier();
}
