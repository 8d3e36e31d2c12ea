// Stand-in for the platform's widget search criteria.
package com.elnovio.pl.web.config.find;

import com.elnovio.pl.web.widget.Widget;

public interface FindCriteria {
  boolean matches(Widget widget);
}
