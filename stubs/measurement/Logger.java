// Stand-in for play-services-measurement's logger: one channel per level, monitored or not.
package measurement;

import android.util.Log;

import logging.LogChannel;

public final class Logger {
    public final LogChannel error = new LogChannel(Log.ERROR);
    public final LogChannel errorMonitored = new LogChannel(Log.ERROR);
    public final LogChannel errorNotMonitored = new LogChannel(Log.ERROR);
    public final LogChannel warning = new LogChannel(Log.WARN);
    public final LogChannel warningMonitored = new LogChannel(Log.WARN);
    public final LogChannel warningNotMonitored = new LogChannel(Log.WARN);
    public final LogChannel info = new LogChannel(Log.INFO);
    public final LogChannel debug = new LogChannel(Log.DEBUG);
    public final LogChannel verbose = new LogChannel(Log.VERBOSE);
}
