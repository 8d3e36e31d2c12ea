package com.elnovio.pc.domain.rating;

import com.elnovio.pl.persistence.codegen.annotation.EntityInterface;
import com.elnovio.pl.persistence.codegen.annotation.InterfaceVisibility;

import entity.RateTableMatchOp;

import gw.lang.PublishInGosu;
import gw.pc.rating.entity.CoveringIndexType;

import java.util.List;

/**
 * Interface for internal method access at the domain layer. This is the interface that will be used
 * by other domain methods to access methods on RateTableDefinition
 */
@PublishInGosu
@EntityInterface( InterfaceVisibility.DOMAIN )
public interface RateTableDefinitionPublicMethods
{
  Integer getColumnScale(String columnCode);
  Integer getColumnPrecision(String columnCode);
  /**
   * buildSchemaForTableDef takes column positions from this order, so changing it shifts schema
   * indexes.
   */
  RateTableMatchOp[] getSortedMatchOpArray();
  List<RateTableMatchOp> getSortedMatchOps();
  RateTableMatchOp getNamedMatchOp( String matchOpName );

  CoveringIndexType getCoveringIndexType();

}
