// Stand-in for play-services-tasks' Tasks.forException: a task that has already failed.
package taskutil;

import tasks.PendingTask;

public final class TaskResults {
    public static PendingTask forFailure(final Exception exception) {
        return new PendingTask() {
            @Override
            public boolean isSuccessful() {
                return false;
            }

            @Override
            public Exception getException() {
                return exception;
            }
        };
    }
}
