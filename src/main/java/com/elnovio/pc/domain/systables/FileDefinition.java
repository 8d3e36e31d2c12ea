/*
 * Ties each system-table file name to the entity type references its rows create, resolved to
 * entity types on request.
 */
package com.elnovio.pc.domain.systables;

import com.elnovio.pl.persistence.core.EntityTypeRef;

import entity.DBTerritory;
import entity.IndustryCode;
import entity.LicensedState;
import entity.UWCompany;

import gw.entity.IEntityType;

import java.util.ArrayList;
import java.util.List;

/**
 * The system-table files the product loads, each with the entity types its rows make, parents
 * first.
 */
public enum FileDefinition {
  TERRITORY_CODES("territory_codes.xml", DBTerritory.TYPE),
  INDUSTRY_CODES("industry_codes.xml", IndustryCode.TYPE),
  UW_COMPANIES("uw_companies.xml", UWCompany.TYPE, LicensedState.TYPE);

  private final String _fileName;
  private final EntityTypeRef[] _types;

  FileDefinition(String fileName, EntityTypeRef... types) {
    _fileName = fileName;
    _types = types;
  }

  /**
   * Builds a new list on each call, in constructor order; for example, UW_COMPANIES gives
   * UWCompany and then LicensedState.
   */
  public List<IEntityType> getAllEntityTypes() {
    List<IEntityType> types = new ArrayList<>();
    for (EntityTypeRef type : _types) {
      types.add(type.get());
    }
    return types;
  }
}
