package gw.api.contact;

import gw.lang.PublishInGosu;

/**
 * The interface for all methods defined on AddlInterestDetail
 */
@PublishInGosu
public interface AddlInterestDetailMethods extends AddlInterestDetailJavaMethods {
}
