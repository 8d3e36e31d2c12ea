package gw.api.system;

import java.util.Map;

import net.sf.cotta.TPath;

import org.apache.commons.lang.StringUtils;

/**
 * A specialized parameter key for specifying the product model directory, for which special validation is required.
 */
public class ProductModelDirectoryParameterKey extends StringParameterKey {
  public ProductModelDirectoryParameterKey(Map<String, ParameterKey> map, String name, boolean file) {
    super(map, name, file, null);
    nullOK();
  }

  public ProductModelDirectoryParameterKey(Map<String, ParameterKey> map, String name, boolean file, String defaultValue) {
    super(map, name, file, defaultValue);
    nullOK();
  }

  /**
   * Rejects a non-blank value whose last path element is not the product model directory name.
   */
  @Override
  public String fromString(final String value) {
    // Null, empty and whitespace-only values skip the check and go straight to the superclass.
    if (StringUtils.isNotBlank(value))
    {
      final String PRODUCT_MODEL_DIR_LAST_NAME = "productmodel";
      final TPath path = TPath.parse(value);
      // The last path element must match exactly, case included: "config/productmodel" passes,
      // while "config/ProductModel" and "config/productmodel2" throw.
      if (!StringUtils.equals(path.lastElementName(), PRODUCT_MODEL_DIR_LAST_NAME)) {
        throw new IllegalArgumentException("Invalid product model directory specified in configuration: directory name \"" + value + "\" does not end in \"" + PRODUCT_MODEL_DIR_LAST_NAME + "\".");
      }
    }

    return super.fromString(value);
  }
}
