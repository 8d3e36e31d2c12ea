package com.elnovio.pc.domain.form;

/**
 * Registry slot for the custom form inference classes, cached. Registered in {@code PCDependencies} at start.
 */
public interface CustomFormInferenceCache {
}
