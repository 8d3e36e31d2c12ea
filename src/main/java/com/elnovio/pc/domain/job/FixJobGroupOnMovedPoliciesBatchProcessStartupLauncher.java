package com.elnovio.pc.domain.job;

/**
 * Starts the batch process that fixes the job group of policies moved between groups. Registered
 * in {@code PCDependencies} at start.
 */
public class FixJobGroupOnMovedPoliciesBatchProcessStartupLauncher {
}
