// Stand-in for a play-services-ads internal tracker that reports ad load latency.
package adtracking;

public class AdLoadTracker {
    public LatencyReporter latencyReporter;

    public interface LatencyReporter {
        void reportLoaded(long elapsedMillis, int code);

        void reportFailed(int code, long elapsedMillis, Object request, Object response, String message);
    }
}
