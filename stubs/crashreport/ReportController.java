// Stand-in for Crashlytics' controller: the background worker that writes the crash log.
package crashreport;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ReportController {
    public final ExecutorService worker = Executors.newSingleThreadExecutor(task -> {
        Thread thread = new Thread(task, "crash-log-writer");
        thread.setDaemon(true);
        return thread;
    });
}
