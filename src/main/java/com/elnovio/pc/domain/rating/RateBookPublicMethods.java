package com.elnovio.pc.domain.rating;

import com.elnovio.pl.persistence.codegen.annotation.EntityInterface;
import com.elnovio.pl.persistence.codegen.annotation.InterfaceVisibility;

import entity.CalcRoutineDefinition;
import entity.RateBook;
import entity.RateTable;

import java.util.List;

/**
 * Interface for internal method access at the domain layer. This is the interface that will be used
 * by other domain methods to access methods on RateBook
 */
@EntityInterface( InterfaceVisibility.DOMAIN )
public interface RateBookPublicMethods
{
  /**
   * Methods other domain code calls on RateBook; the hierarchy getter and setter exchange the
   * whole list.
   */
  RateTable getTable( String tableCode );
  
  CalcRoutineDefinition getCalcRoutineFromActiveRateBook( String calcRoutineCode );

  public abstract List<RateBook> getRateBookHierarchy();
  public abstract void setRateBookHierarchy( List<RateBook> arg );

}
