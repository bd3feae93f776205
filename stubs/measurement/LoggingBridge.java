// Stand-in for a play-services-measurement component that sends log calls to the runtime's logger.
package measurement;

import support.RuntimeComponent;

public class LoggingBridge extends RuntimeComponent {
}
