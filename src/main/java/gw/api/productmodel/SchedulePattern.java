package gw.api.productmodel;

import gw.entity.IEntityType;

/**
 * The schedule of a clause pattern: the entity type of its scheduled items.
 */
public interface SchedulePattern {
  IEntityType getScheduledItemEntityType();
}
