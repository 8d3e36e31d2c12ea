// Stand-in for the platform's generated internal interface of PolicyContactRole.
package com.elnovio._generated.entity;

public interface PolicyContactRoleInternal {
  void setDenormalizedFK();
}
