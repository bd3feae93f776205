// Stand-in for Crashlytics' task writing one log line (ms since start, message); it goes to android.util.Log.
package crashreport;

import android.util.Log;

public final class LogWriteTask implements Runnable {
    private final long elapsedMillis;
    private final String message;

    public LogWriteTask(ReportController controller, long elapsedMillis, String message) {
        this.elapsedMillis = elapsedMillis;
        this.message = message;
    }

    @Override
    public void run() {
        // Goes to Logcat, while Crashlytics writes the line into its crash log file.
        Log.d("FirebaseCrashlytics", elapsedMillis + " " + message);
    }
}
