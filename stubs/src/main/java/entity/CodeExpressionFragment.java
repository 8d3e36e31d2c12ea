// Stand-in for the platform's generated entity CodeExpressionFragment (only what this project uses).
package entity;

import com.elnovio.pl.persistence.core.EntityTypeRef;
import com.elnovio.pl.persistence.core.PropertyRef;
import gw.pl.persistence.core.Bundle;

public class CodeExpressionFragment extends ExpressionFragment {
  public static final EntityTypeRef TYPE = new EntityTypeRef(CodeExpressionFragment.class);
  public static final PropertyRef CODETEXT_PROP = new PropertyRef(TYPE, "CodeText");

  public CodeExpressionFragment() {
  }

  public CodeExpressionFragment(Bundle bundle) {
    super(bundle);
  }

  public String getCodeText() {
    return (String) getFieldValue("CodeText");
  }

  public void setCodeText(String value) {
    setFieldValue("CodeText", value);
  }
}
