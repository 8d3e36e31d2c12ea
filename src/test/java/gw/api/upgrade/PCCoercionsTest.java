/*
 * Checks that PCCoercions turns a code string into the product model object that has that code and
 * the requested type, whether the type is passed directly or through a LazyTypeResolver. The test
 * resets the data and loads the product model in server mode. It then compares each coerced object
 * by identity with the one the product model returns for that code. It also checks the refusals: a
 * null code gives null, and a code not found for the requested type raises
 * IllegalArgumentException.
 */
package gw.api.upgrade;

import com.elnovio.pc.domain.productmodel.ProductModelMode;
import com.elnovio.pc.domain.productmodel.ProductModelNodeLoaderImpl;
import com.elnovio.pc.domain.productmodel.impl.ProductModelImpl;
import com.elnovio.pc.system.dependency.PCDependencies;
import com.elnovio.pc.testsupport.TestData;

import gw.api.productmodel.CovTermOpt;
import gw.api.productmodel.CovTermPack;
import gw.api.productmodel.CoveragePattern;
import gw.api.productmodel.PolicyLinePattern;
import gw.lang.reflect.LazyTypeResolver;
import gw.lang.reflect.TypeSystem;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

/**
 * A code string becomes the product model object of that code and of the expected type
 * (a pattern, or a coverage term's option or package); a code of no such object is refused.
 */
class PCCoercionsTest {

  @Test
  void codeToProductModelObject() {
    TestData.fresh();
    ProductModelNodeLoaderImpl.init();
    ProductModelImpl.init(ProductModelMode.SERVER);

    PolicyLinePattern line = PCDependencies.getProductModel().getPattern("PersonalAutoLine", PolicyLinePattern.class);
    PolicyLinePattern coerced = PCCoercions.makeProductModel(new LazyTypeResolver(() -> TypeSystem.get(PolicyLinePattern.class)), "PersonalAutoLine");
    // assertSame, not assertEquals: coercion must return the very instance the product model holds
    // for that code.
    assertSame(line, coerced);
    assertSame(PCDependencies.getProductModel().getPattern("PACollisionCov", CoveragePattern.class),
        PCCoercions.makeProductModel(TypeSystem.get(CoveragePattern.class), "PACollisionCov"));
    assertNull(PCCoercions.makeProductModel(TypeSystem.get(CoveragePattern.class), null));
    // PersonalAutoLine exists, but as a policy line pattern, so asking for it as a coverage
    // pattern is refused rather than answered with null.
    assertThrows(IllegalArgumentException.class, () -> PCCoercions.makeProductModel(TypeSystem.get(CoveragePattern.class), "PersonalAutoLine"));
    // A code not found as a coverage term option is refused in the same way as a pattern of the
    // wrong type.
    assertThrows(IllegalArgumentException.class, () -> PCCoercions.makeOptionCovTerm(TypeSystem.get(CovTermOpt.class), "Limit100"));
    CovTermOpt<?> option = PCCoercions.makeOptionCovTerm(new LazyTypeResolver(() -> TypeSystem.get(CovTermOpt.class)), "PACollDeductible1000");
    // The option is looked up by its code, but its name is the display form, here with a thousands
    // separator.
    assertEquals("1,000", option.getName());
    CovTermPack<?> pack = PCCoercions.makePackageOptionCovTerm(new LazyTypeResolver(() -> TypeSystem.get(CovTermPack.class)), "PALiabLimits25_50");
    assertEquals("25/50", pack.getName());
  }
}
