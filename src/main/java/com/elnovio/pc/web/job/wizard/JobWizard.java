package com.elnovio.pc.web.job.wizard;

/**
 * The job wizard of the web tier.
 */
public class JobWizard {
}
