// Stand-in for a play-services-measurement event listener interface; no member of it is used.
package measurement;

public interface MeasurementEventListener {
}
