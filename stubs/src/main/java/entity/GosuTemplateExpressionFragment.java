// Stand-in for the platform's generated entity GosuTemplateExpressionFragment (only what this project uses).
package entity;

import com.elnovio.pl.persistence.core.EntityTypeRef;
import com.elnovio.pl.persistence.core.PropertyRef;
import gw.pl.persistence.core.Bundle;

public class GosuTemplateExpressionFragment extends ExpressionFragment {
  public static final EntityTypeRef TYPE = new EntityTypeRef(GosuTemplateExpressionFragment.class);
  public static final PropertyRef TEMPLATETEXT_PROP = new PropertyRef(TYPE, "TemplateText");

  public GosuTemplateExpressionFragment() {
  }

  public GosuTemplateExpressionFragment(Bundle bundle) {
    super(bundle);
  }

  public String getTemplateText() {
    return (String) getFieldValue("TemplateText");
  }

  public void setTemplateText(String value) {
    setFieldValue("TemplateText", value);
  }
}
