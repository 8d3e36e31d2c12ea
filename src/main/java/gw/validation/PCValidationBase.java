package gw.validation;

/**
 * The base of the product's validations: each reports to the context it runs in.
 */
public abstract class PCValidationBase {
  private final PCValidationContext _context;

  protected PCValidationBase(PCValidationContext context) {
    _context = context;
  }

  public PCValidationContext getContext() {
    return _context;
  }
}
