package gw.api.motorvehiclerecord;

/**
 * A motor vehicle record Subject as the motor-vehicle-record plugin hands it over; its members
 * are the plugin implementation's.
 */
public interface IMVRSubject {
}
