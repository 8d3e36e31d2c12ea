/*
 * Lookup for policy holds that adds nothing to the public version.
 */
package gw.api.domain.policyhold;

public interface PolicyHoldFinder extends PublicPolicyHoldFinder
{
}
