// Stand-in for play-services-measurement's service side: the runtime it runs in, which schedules work.
package measurement;

public class MeasurementService {
    public MeasurementRuntime runtime;

    public MeasurementRuntime getScheduler() {
        return runtime;
    }
}
