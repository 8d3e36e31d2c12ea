package com.elnovio.pc.domain.rating;

import com.elnovio.pl.persistence.codegen.annotation.EntityInterface;
import com.elnovio.pl.persistence.codegen.annotation.InterfaceVisibility;

import entity.KeyableBean;

import java.util.List;

/**
 * Interface for internal method access at the domain layer. This is the interface that will be used
 * by other domain methods to access methods on RateTable
 */
@EntityInterface( InterfaceVisibility.DOMAIN )
public interface RateTablePublicMethods
{
  /**
   * Methods other domain code calls on RateTable for rows and factors present in the bundle.
   */
  public List<KeyableBean> getNewRowsFromBundle();
  public boolean hasInsertedFactors();
}
