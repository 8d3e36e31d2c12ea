package gw.api.web.job;

/**
 * Helper methods of the job wizard pages.
 */
public class JobWizardHelper {
}
