package gw.api.effdate;

import com.elnovio.commons.entity.effdate.VersionListUtil;

import entity.EffDated;
import entity.PolicyPeriod;

import gw.lang.PublishInGosu;
import gw.pl.persistence.core.Key;
import gw.pl.persistence.core.effdate.EffDatedKey;
import gw.pl.persistence.core.effdate.EffDatedVersionList;
import gw.pl.util.ArgCheck;

import java.util.Date;

import org.apache.commons.lang.ObjectUtils;

@PublishInGosu
public class EffDatedUtil {

  public static EffDatedVersionList createVersionList(PolicyPeriod bean, Key beanID){
    // The key pairs the period's own ID with beanID.
    return VersionListUtil.createVersionList(bean.getBundle(), new EffDatedKey(bean.getID(), beanID));
  }

  /**
   * Removes the span from start to end out of the slice effective at start. Requires non-null
   * arguments, end after start, and end no later than that slice's expiration. Example: a slice
   * from 0 to 10 with 3 to 5 removed leaves 0 to 3 and 5 to 10.
   */
  public static void removeChunk(EffDated bean, Date start, Date end)
  {
    ArgCheck.nonNull(bean, "effDated");
    ArgCheck.nonNull(start, "start");
    ArgCheck.nonNull(end, "end");
    ArgCheck.after(end, start, "end");

    // getVersionAsOf will get the slice to which the start time corresponds. 
    // Retrieve the slice, and createSlice for the time period from end to the slice's original expiration         
    EffDated targetUnsliced = bean.getVersionListUntyped().getVersionAsOf(start);
    if (targetUnsliced == null)
    {
      throw new IllegalArgumentException("This EffDated must be effective on \"start\" date.");
    }    
    Date effDate = targetUnsliced.getEffectiveDate();
    Date expDate = targetUnsliced.getExpirationDate();
    // This check runs first. If start equals the effective date and end equals the expiration, the
    // next branch leaves a zero-width slice.
    if (expDate.before(end))
    {
      throw new IllegalArgumentException("The range defined by arguments \"start\" and \"end\" must be wholly contained by this bean's EffectiveDateRange.");    
    }
    else if (expDate.equals(end))
    {
      targetUnsliced.setExpirationDate(start);        
    }
    else if(effDate.equals(start))
    {
      // The removed span is at the front, so the slice now starts at end.
      targetUnsliced.setEffectiveDate(end);        
    }
    else 
    {    
      // The removed span is in the middle. The original keeps effDate to start, and a clone covers
      // end to expDate. The branch must be a PolicyPeriod.
      targetUnsliced.setExpirationDate(start);
      ((PolicyPeriod) targetUnsliced.getBranchUntyped()).cloneBeanIntoSlice(targetUnsliced, end, expDate);
    }
  }

  /**
   * Applies the new field value to the specified chunk (as defined by start and end) of effDated.
   * 
   * A chunk is defined as a period during which a property's value remains constant.
   * Every property of every {@link EffDated} bean has a unique chunk timeline.
   * 
   * @param bean an {@link EffDated} whose chunk should be updated.
   * @param property The {@code String} name of a field of bean. Must be a property of the unsliced bean.
   * @param value The new value of the field after setting is complete. If value is instanceof
   *        EffDated, the value will be set appropriately to its fixedId.  
   * @param start The {@link Date} representing the beginning of an effective dated chunk.
   *        Start must correspond to the effective date of the chunk.
   * @param end The {@link Date} represeting the end of an effective dated chunk. End must
   *        correspond to the expiration date of the chunk.
   */
  public static void setFieldValueForChunk(EffDated bean, String property, Object value, Date start, Date end){
    ArgCheck.nonNull(bean, "effDated");
    ArgCheck.nonNull(property, "propName");
    ArgCheck.nonNull(start, "start");
    ArgCheck.nonNull(end, "end");
    ArgCheck.after(end, start, "end");

    // getVersionAsOf will get the slice to which the start time corresponds. 
    // Retrieve the slice, and createSlice for the time period from end to the slice's original expiration         
    EffDated targetUnsliced = bean.getVersionListUntyped().getVersionAsOf(start);
    if (targetUnsliced == null)
    {
      throw new IllegalArgumentException("This EffDated must be effective on \"start\" date.");
    }
    Date effDate = targetUnsliced.getEffectiveDate();
    Date expDate = targetUnsliced.getExpirationDate();
    if (expDate.before(end))
    {
      throw new IllegalArgumentException("The range defined by arguments \"start\" and \"end\" must be wholly contained by this bean's EffectiveDateRange.");    
    }

    // Nothing changes when the new value equals the current one, compared null-safely.
    Object oldValue = targetUnsliced.getFieldValue(property);
    if (!ObjectUtils.equals(oldValue, value))
    {

      // The clones are taken before the field is set, so the outer pieces keep the old value.
      // Example: slice 0 to 10, set on 3 to 5. The clones keep the old value on 0 to 3 and 5 to
      // 10, and the original is narrowed to 3 to 5 and gets the new value.
      if (!effDate.equals(start))
      {
        targetUnsliced.setEffectiveDate(start);
        ((PolicyPeriod) targetUnsliced.getBranchUntyped()).cloneBeanIntoSlice(targetUnsliced, effDate, start);
      }    
      if (!expDate.equals(end))
      {
        targetUnsliced.setExpirationDate(end);
        ((PolicyPeriod) targetUnsliced.getBranchUntyped()).cloneBeanIntoSlice(targetUnsliced, end, expDate);
      }
      if (value instanceof EffDated)
      {
        // EffDated values are stored as the fixed id of their unsliced bean.
        value = ((EffDated) value).getUnslicedUntyped().getFixedId();
      }
      targetUnsliced.setFieldValue(property, value);
    }
  }


}
