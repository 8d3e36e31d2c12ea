package com.elnovio.pc.domain.archive;

/**
 * Registry slot for archives and restores policy terms. Registered in {@code PCDependencies} at start.
 */
public interface Archiver {
}
