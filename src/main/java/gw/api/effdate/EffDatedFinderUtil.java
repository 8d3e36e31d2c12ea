/*
 * Adds effective-date restrictions to entity queries. One method finds the effective and
 * expiration columns by checking whether the entity type is EffDated or SimpleEffDated, then
 * delegates to a method that restricts the query to rows in force on a given date. A third method
 * excludes EffDated rows whose effective and expiration dates are equal.
 */
package gw.api.effdate;

import com.elnovio.pl.system.internal.InternalMethods;

import entity.EffDated;
import entity.SimpleEffDated;

import gw.api.database.BooleanExpression;
import gw.api.database.IQueryBuilder;
import gw.api.database.Relop;
import gw.api.database.Restriction;
import gw.api.util.TypeUtil;
import gw.entity.IColumnPropertyInfo;
import gw.entity.IEntityType;
import gw.lang.PublishInGosu;

import java.util.Date;

@PublishInGosu
public class EffDatedFinderUtil {

  /**
   * Adds restrictions to the specified query for effective dated objects as of a given date.
   *
   * @param q the query whose restrictions are being modified
   * @param asOfDate the date to find records as of
   */
  public static void addRestrictionsForEffectiveOnDate(final IQueryBuilder q, final Date asOfDate)
  {
    IColumnPropertyInfo eff_date;
    IColumnPropertyInfo exp_date;
    IEntityType entityType = q.getEntityType();
    // EffDated is checked first, so a type that is both EffDated and SimpleEffDated uses the
    // EffDated columns.
    if (InternalMethods.asIEntityTypeInternal(entityType).isEffDated())
    {
      eff_date = (IColumnPropertyInfo) EffDated.EFFECTIVEDATE_DYNPROP.get(entityType);
      exp_date = (IColumnPropertyInfo) EffDated.EXPIRATIONDATE_DYNPROP.get(entityType);
    }
    else if (TypeUtil.isNominallyOrStructurallyAssignable(SimpleEffDated.TYPE.get(), entityType))
    {
      eff_date = (IColumnPropertyInfo) SimpleEffDated.EFFECTIVEDATE_DYNPROP.get(entityType);
      exp_date = (IColumnPropertyInfo) SimpleEffDated.EXPIRATIONDATE_DYNPROP.get(entityType);
    }
    else
    {
      throw new RuntimeException("Your type was neither EffDated nor SimpleEffDated, and the columns to be used for effective dating could not be determined.");
    }
    addEffectiveDatedRestrictionsToColumns(q, asOfDate, eff_date, exp_date);

  }

  public static void addEffectiveDatedRestrictionsToColumns(IQueryBuilder q,
      final Date asOfDate, final IColumnPropertyInfo eff_date, final IColumnPropertyInfo exp_date)
  {
    // The restriction is ANDed into the query: effective date on or before the as-of date, and
    // expiration after it or null. A row effective on day 1 and expiring on day 10 matches as of
    // day 1 or day 9, but not as of day 10.
    q.and(new BooleanExpression()
    {
      @Override
      public void execute(Restriction r)
      {
        // A null effective date is accepted only when the column allows nulls; otherwise the plain
        // comparison alone applies.
        if (InternalMethods.asIColumnPropInfoInternal(eff_date).allowNullValue())
        {
          r.or(new BooleanExpression()
          {
            @Override
            public void execute(Restriction r)
            {
              r.compare(eff_date, Relop.LessThanOrEquals, asOfDate);
              r.compare(eff_date, Relop.Equals, (Object) null);
            }
          });
        }
        else
        {
          r.compare(eff_date, Relop.LessThanOrEquals, asOfDate);
        }

        r.or(new BooleanExpression()
        {
          @Override
          public void execute(Restriction r)
          {
            // The expiration date is exclusive, and a null expiration leaves the row open-ended.
            r.compare(exp_date, Relop.GreaterThan, asOfDate);
            r.compare(exp_date, Relop.Equals, (Object) null);
          }
        });
      }
    });
  }

  public static void addZeroWidthRestrictions(final IQueryBuilder q)
  {
    IEntityType entityType = q.getEntityType();

    // Only EffDated types are accepted here, so SimpleEffDated types are rejected even though the
    // other method supports them.
    if (!InternalMethods.asIEntityTypeInternal(entityType).isEffDated())
    {
      throw new IllegalArgumentException(entityType + " must be EffDated in order to add zero-width restrictions.");
    }

    final IColumnPropertyInfo eff_date = (IColumnPropertyInfo) EffDated.EFFECTIVEDATE_DYNPROP.get(entityType);
    final IColumnPropertyInfo exp_date  = (IColumnPropertyInfo) EffDated.EXPIRATIONDATE_DYNPROP.get(entityType);

    q.or(new BooleanExpression()
    {
      @Override
      public void execute(Restriction r)
      {
        // These three comparisons are ORed, so a row is kept when its dates differ or when either
        // date is null. Only rows with equal, non-null dates are dropped.
        r.compare(eff_date, Relop.NotEquals, exp_date)
          .compare(eff_date, Relop.Equals, (Object) null)
          .compare(exp_date, Relop.Equals, (Object) null);
      }
    });
  }

}
