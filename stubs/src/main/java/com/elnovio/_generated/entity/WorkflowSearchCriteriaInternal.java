// Stand-in for the platform's generated internal interface of WorkflowSearchCriteria.
package com.elnovio._generated.entity;

public interface WorkflowSearchCriteriaInternal {
  void setProductCode(String value);
}
