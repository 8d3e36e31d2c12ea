// Stand-in for the platform's generated internal interface of Job.
package com.elnovio._generated.entity;

import com.elnovio.pl.system.locale.DisplayKey;

public interface JobInternal {
  DisplayKey getMenuLabelKey();
}
