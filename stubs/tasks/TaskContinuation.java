// Stand-in for play-services-tasks' Continuation: maps a finished task to the next result.
package tasks;

public interface TaskContinuation {
    Object then(PendingTask task) throws Exception;
}
