package gw.api.effdate;

import com.elnovio.pl.system.internal.InternalMethods;

import entity.EffDated;

import gw.api.domain.AbstractKey;
import gw.entity.IEntityPropertyInfo;
import gw.pl.persistence.core.Bean;

/**
 * Two keys are equal when they wrap the same bean, or when AbstractKey finds their identity
 * property values equal.
 */
public class EffDatedUniqueKey<T extends EffDated> extends AbstractKey
{
  private Iterable<? extends IEntityPropertyInfo> _identityProps;
  private final T _effDatedBean;
  
  /**
   * The {@link EffDated} bean that this key keys off of. 
   */
  public T getEffDated()
  {
    return _effDatedBean;
  }

  /**
   * Create an EffDatedUniqueKey with the specified effDatedBean and identityProps.
   */
  public EffDatedUniqueKey(T effDatedBean, Iterable<? extends IEntityPropertyInfo> identityProps)
  {
    super(effDatedBean.getIntrinsicType());
    this._effDatedBean = effDatedBean;
    _identityProps = identityProps;
  }

  @Override
  public boolean equals(Object arg)
  {
    if (this == arg)
    {
      return true;
    }
    if (!(arg instanceof EffDatedUniqueKey))
    {
      return false;
    }
    EffDatedUniqueKey argKey = (EffDatedUniqueKey) arg;
    Bean argEffDated = argKey.getEffDated();
    // The same bean instance short-circuits to equal. Otherwise the comparison is left to
    // AbstractKey.
    return argEffDated == getEffDated() || super.equals(argKey);
  }

  @Override
  public int hashCode()
  {
    // hashes on the identity property values, so keys for the same EffDated, or with equal
    // identity property values, hash to the same value as required by equals.
    return super.hashCode();
  }

  @Override
  protected Iterable<? extends IEntityPropertyInfo> getIdentityProperties()
  {
    return _identityProps;
  }
  
  @Override
  protected Object getValueOfIdentityProperty(IEntityPropertyInfo property)
  {
    // Identity values are read as raw field values of the bean.
    return InternalMethods.asEffDatedInternal(getEffDated()).getRawFieldValue(property);
  }

  @Override
  public String toString()
  {
    // Format is "<type>; name1:value1, name2:value2". The delimiter is empty before the first
    // property.
    StringBuilder sb = new StringBuilder();
    sb.append(getEffDated().getIntrinsicType()).append("; ");
    String delimiter = "";
    for (IEntityPropertyInfo info : _identityProps)
    {
      sb.append(delimiter);
      delimiter = ", ";
      sb.append(info.getName()).append(":").append(InternalMethods.asEffDatedInternal(getEffDated()).getRawFieldValue(info));
    }
    return sb.toString();
  }

}
