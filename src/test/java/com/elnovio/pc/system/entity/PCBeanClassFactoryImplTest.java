/*
 * Checks which Java class the bean class factory chooses for an entity row. Setup creates fresh
 * test data and initializes the product model node loader and the product model in server mode
 * before registering the factory. beanClassOf builds an empty instance from a row holding only a
 * PatternCode and returns its class. The tests cover the generated product model classes of clause
 * and line patterns, the fallback to the entity class, and the order of entity types in a system
 * table file's cache keys.
 */
package com.elnovio.pc.system.entity;

import com.elnovio.pc.domain.productmodel.ProductModelMode;
import com.elnovio.pc.domain.productmodel.ProductModelNodeLoaderImpl;
import com.elnovio.pc.domain.productmodel.impl.ProductModelImpl;
import com.elnovio.pc.domain.systables.FileDefinition;
import com.elnovio.pc.domain.systables.file.impl.SystemTableFileDefinition;
import com.elnovio.pc.testsupport.TestData;
import com.elnovio.pl.system.dependency.PLDependencies;
import com.elnovio.pl.system.entity.proxy.EntityRow;

import entity.LicensedState;
import entity.PersonalAutoCond;
import entity.PersonalAutoCov;
import entity.PersonalAutoExcl;
import entity.PersonalAutoLine;
import entity.UWCompany;

import gw.entity.IEntityType;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.junit.jupiter.api.Assertions.assertEquals;

class PCBeanClassFactoryImplTest {

  @BeforeAll
  static void start() {
    TestData.fresh();
    ProductModelNodeLoaderImpl.init();
    ProductModelImpl.init(ProductModelMode.SERVER);
    PCBeanClassFactoryImpl.init();
  }

  private static Class<?> beanClassOf(IEntityType type, String patternCode) {
    // The row carries nothing but PatternCode, so the chosen class can depend only on the entity
    // type and that code.
    return PLDependencies.getBeanClassFactory().newEmptyInstance(new EntityRow(type, Map.of("PatternCode", patternCode))).getClass();
  }

  @Test
  void clausesAndLinesGetTheProductModelClassOfTheirPattern() {
    assertEquals(productmodel.PACollisionCov.class, beanClassOf(PersonalAutoCov.TYPE.get(), "PACollisionCov"));
    assertEquals(productmodel.PANamedDriverExcl.class, beanClassOf(PersonalAutoExcl.TYPE.get(), "PANamedDriverExcl"));
    assertEquals(productmodel.PAMultiCarCond.class, beanClassOf(PersonalAutoCond.TYPE.get(), "PAMultiCarCond"));
    assertEquals(productmodel.PersonalAutoLine.class, beanClassOf(PersonalAutoLine.TYPE.get(), "PersonalAutoLine"));
  }

  @Test
  void withoutAPatternOrAGeneratedClassTheEntityClassIsMade() {
    // An unknown pattern code and a pattern with no generated class both fall back to the entity's
    // own class.
    assertEquals(PersonalAutoCov.class, beanClassOf(PersonalAutoCov.TYPE.get(), "NoSuchPattern"));
    assertEquals(PersonalAutoCov.class, beanClassOf(PersonalAutoCov.TYPE.get(), "PALiabilityCov"));
    // A coverage pattern code on a UWCompany row still gives UWCompany.
    assertEquals(UWCompany.class, beanClassOf(UWCompany.TYPE.get(), "PACollisionCov"));
  }

  @Test
  void systemTableFilesGiveTheirTypesInCacheKeyOrder() {
    List<IEntityType> order = new ArrayList<>();
    new SystemTableFileDefinition(FileDefinition.UW_COMPANIES).getPublicIdCacheKeysToWriteInOrder("any").forEachRemaining(order::add);
    // The UW_COMPANIES file yields UWCompany before LicensedState.
    assertEquals(List.of(UWCompany.TYPE.get(), LicensedState.TYPE.get()), order);
  }
}
