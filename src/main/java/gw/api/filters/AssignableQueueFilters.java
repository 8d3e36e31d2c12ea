/*
 * Builds one named query filter per assignable queue, each matching activities whose AssignedQueue
 * equals that queue's ID. The constructor walks the array with an AddFilterBlock, which calls
 * getFilterForQueue for each element and appends the result to the shared _filters list.
 * getFilters then hands back that same list. Each label is the queue name, followed by its group
 * name when the queue has a group.
 */
package gw.api.filters;

import com.elnovio.pl.system.filters.BeanBasedQueryFilter;

import entity.AssignableQueue;
import entity.Group;

import gw.api.locale.DisplayKey;
import gw.api.util.CoreFilters;
import gw.api.web.filter.NamedFilter;
import gw.entity.IEntityPropertyInfo;
import gw.internal.gosu.ir.transform.expression.TypeAsTransformer;
import gw.internal.gosu.runtime.GosuRuntimeMethods;
import gw.lang.enhancements.CoreArrayEnhancement;
import gw.lang.function.Procedure1;
import gw.lang.parser.coercers.RuntimeCoercer;
import gw.lang.reflect.IPropertyInfo;
import gw.lang.reflect.IType;
import gw.lang.reflect.ITypeInfo;
import gw.lang.reflect.TypeSystem;
import gw.lang.reflect.gs.IGosuClassObject;
import gw.pl.persistence.core.Key;

import java.util.ArrayList;
import java.util.List;

import manifold.internal.runtime.Bootstrap;

public class AssignableQueueFilters implements IGosuClassObject {

  /**
   * Filled once by the constructor, in array order; getFilters returns this list itself.
   */
  List<BeanBasedQueryFilter> _filters = new ArrayList<BeanBasedQueryFilter>();

  static {
    Bootstrap.init();
  }

  public AssignableQueueFilters(AssignableQueue[] queues) {
    // A null array leaves the list empty instead of failing.
    if (queues != null) {
      CoreArrayEnhancement.each(queues, new AddFilterBlock());
    }
  }

  public List<BeanBasedQueryFilter> getFilters() {
    return _filters;
  }

  public class AddFilterBlock extends Procedure1 {

    static {
      Bootstrap.init();
    }

    @Override
    public final void invoke(Object o) {
      AssignableQueue queue = (AssignableQueue) o;
      // Writes into the enclosing instance's list. A null element still yields a filter, with a
      // null label name and a null key.
      _filters.add(AssignableQueueFilters.this.getFilterForQueue(queue));
    }
  }

  public NamedFilter getFilterForQueue(AssignableQueue assignableQueue) {
    String name = assignableQueue == null ? (String) null : assignableQueue.getName();
    // Example: queue "Review" in group "Claims" gets the label name "Review - Claims"; a queue
    // without a group keeps just "Review".
    if ((assignableQueue == null ? (Group) null : assignableQueue.getGroup()) != null) {
      Group group = assignableQueue == null ? (Group) null : assignableQueue.getGroup();
      name = name + " - " + (group == null ? (String) null : group.getName());
    }
    final IType activityType = TypeSystem.getByFullName("entity.Activity", "_default_");
    // Looks up the AssignedQueue property on the Activity entity type at run time.
    final IPropertyInfo propertyInfo = (activityType == null ? (ITypeInfo) null : activityType.getTypeInfo()).getProperty("AssignedQueue");
    // Coerces the property info to IEntityPropertyInfo only when it is non-null and not already
    // that type.
    final IEntityPropertyInfo property = !(propertyInfo instanceof IEntityPropertyInfo) && propertyInfo != null ? (IEntityPropertyInfo) TypeAsTransformer.coerceValue(propertyInfo, TypeSystem.getByFullName("gw.entity.IEntityPropertyInfo", "_default_"), RuntimeCoercer.instance()) : (IEntityPropertyInfo) propertyInfo;
    // The display key takes the built name as its argument; the filter keeps only activities whose
    // AssignedQueue equals this queue's ID.
    return new NamedFilter(DisplayKey.get("Java.AssignableQueue.QueueName", name), new CoreFilters.Equals(property, assignableQueue == null ? (Key) null : assignableQueue.getID()));
  }

  @Override
  public IType getIntrinsicType() {
    return GosuRuntimeMethods.getType(this);
  }
}
