// Stand-in for the platform's generated internal interface of LossHistoryEntry.
package com.elnovio._generated.entity;

public interface LossHistoryEntryInternal {
  void setPolicyLinePatternCode(String value);
}
