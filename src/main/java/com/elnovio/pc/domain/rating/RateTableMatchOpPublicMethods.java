package com.elnovio.pc.domain.rating;

import com.elnovio.pl.persistence.codegen.annotation.EntityInterface;
import com.elnovio.pl.persistence.codegen.annotation.InterfaceVisibility;

import entity.RateTableColumn;

import java.util.List;

/**
 * Interface for internal method access at the domain layer. This is the interface that will be used
 * by other domain methods to access methods on RateTableMatchOp
 */
@EntityInterface( InterfaceVisibility.DOMAIN )
public interface RateTableMatchOpPublicMethods
{
  /**
   * This order sets parameter positions in the rate table schema.
   */
  List<RateTableColumn> sortedParams();

  boolean getIsRange();
}
