// Stand-in for a play-services-measurement component base: a part of the measurement runtime.
package support;

import measurement.MeasurementRuntime;

public abstract class RuntimeComponent {
    public MeasurementRuntime runtime;
}
