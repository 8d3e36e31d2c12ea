// Stand-in for the platform's answer of the personal-data destruction plugin about one root.
package gw.plugin.personaldata;

public enum PersonalDataDisposition {
  MUST_DESTROY, MAY_DESTROY, MUST_NOT_DESTROY
}
