// Stand-in for the platform's outcome of a personal-data purge.
package gw.api.personaldata.purge;

public enum PersonalDataPurgeStatus {
  PurgeHasNotBeenAttempted, NothingPurged, PartialPurgeExecuted, CompletePurgeExecuted, ExceptionThrownOnPurge
}
