package com.elnovio.pc.domain.rating.impl;

import com.elnovio.pl.system.entity.proxy.AbstractEditableRetireableBeanProxy;

import entity.RateTableColumn;
import entity.RateTableMatchOp;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * Proxy for RateTableMatchOp
 */
public class RateTableMatchOpImpl
  extends AbstractEditableRetireableBeanProxy
  implements RateTableMatchOpInternalMethods
{
  /**
   * The name of the match operator that compares an input against a range of two columns.
   */
  public static final String RANGE = "Range";

  private BundleClearListener listener;

  public RateTableMatchOpImpl( RateTableMatchOp owner )
  {
    super( owner );
  }

  @Override
  protected RateTableMatchOp getOwner()
  {
    return (RateTableMatchOp) super.getOwner();
  }

  @Override
  public List<RateTableColumn> sortedParams()
  {
    List<RateTableColumn> params = new ArrayList<RateTableColumn>( Arrays.asList( getOwner().getParams() ) );
    params.sort( Comparator.comparing( RateTableColumn::getSortOrder ) );
    return params;
  }

  @Override
  public boolean getIsRange()
  {
    return RANGE.equals( getOwner().getName() );
  }

  @Override
  public void setListener( BundleClearListener listener )
  {
    this.listener = listener;
  }

  @Override
  public void removeListener()
  {
    listener = null;
  }

  /**
   * Passes the clearing of the owner's bundle on to the listener, if any.
   */
  public void bundleCleared()
  {
    if( listener != null )
    {
      listener.bundleCleared();
    }
  }
}
