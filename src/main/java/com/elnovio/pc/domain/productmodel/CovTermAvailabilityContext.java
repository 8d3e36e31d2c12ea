package com.elnovio.pc.domain.productmodel;

/**
 * The context in which the availability of coverage terms is decided while a product model sync
 * issue is fixed.
 */
public interface CovTermAvailabilityContext {
}
