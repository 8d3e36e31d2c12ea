package com.elnovio.pc.domain.rating;

import com.elnovio.pl.persistence.codegen.annotation.EntityInterface;
import com.elnovio.pl.persistence.codegen.annotation.InterfaceVisibility;

import entity.EffDated;

import gw.xml.parser2.PLXMLNode;

import java.util.List;
import java.util.Map;

/**
 * Interface for internal method access at the domain layer. This is the interface that will be used
 * by other domain methods to access methods on WorksheetContainer
 */
@EntityInterface( InterfaceVisibility.DOMAIN )
public interface WorksheetContainerPublicMethods
{
  /**
   * Returns a map of all of the beans to their worksheets being held as XML
   */
  Map<EffDated, List<PLXMLNode>> getAllBeansWithWorksheets();

  /**
   * Returns the worksheet, in its XML representation of the passed line
   */
  PLXMLNode getWorksheetFor( EffDated bean, String lineCode );

  /**
   * Adds a worksheet for a particular bean
   */
  void addWorksheetFor( EffDated bean, PLXMLNode worksheet, String rateBookCode );

  /**
   * Removes the worksheet, if there is one associated, to the given EffDated bean
   */
  void removeWorksheetFor( EffDated bean, String lineCode );

  /**
   * Clears all worksheets from this WorksheetContainer
   */
  void clearWorksheets();
}
