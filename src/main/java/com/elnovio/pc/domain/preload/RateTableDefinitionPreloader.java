package com.elnovio.pc.domain.preload;

import entity.RateTableColumn;
import entity.RateTableDefinition;
import entity.RateTableMatchOp;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the arrays of a set of rate table definitions up front, so that walking them later does
 * not load them one definition at a time.
 */
public class RateTableDefinitionPreloader
{
  private final Iterable<RateTableDefinition> definitions;
  private final List<RateTableMatchOp> matchOps = new ArrayList<RateTableMatchOp>();

  public RateTableDefinitionPreloader( Iterable<RateTableDefinition> definitions )
  {
    this.definitions = definitions;
  }

  /**
   * Loads the factor columns of every definition.
   */
  public RateTableDefinitionPreloader loadFactors()
  {
    for( RateTableDefinition definition : definitions )
    {
      definition.getFactors();
    }
    return this;
  }

  /**
   * Loads the match ops of every definition; loadParams then loads their parameter columns.
   */
  public RateTableDefinitionPreloader loadMatchOps()
  {
    matchOps.clear();
    for( RateTableDefinition definition : definitions )
    {
      for( RateTableMatchOp matchOp : definition.getMatchOps() )
      {
        matchOps.add( matchOp );
      }
    }
    return this;
  }

  /**
   * Loads the parameter columns of the match ops loaded by loadMatchOps.
   */
  public List<RateTableColumn> loadParams()
  {
    List<RateTableColumn> params = new ArrayList<RateTableColumn>();
    for( RateTableMatchOp matchOp : matchOps )
    {
      for( RateTableColumn param : matchOp.getParams() )
      {
        params.add( param );
      }
    }
    return params;
  }
}
