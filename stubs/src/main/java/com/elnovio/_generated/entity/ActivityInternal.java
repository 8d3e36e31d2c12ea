// Stand-in for the platform's generated internal interface of Activity.
package com.elnovio._generated.entity;

import entity.Job;

public interface ActivityInternal {
  void setJob(Job value);

  void setAsViewed();
}
