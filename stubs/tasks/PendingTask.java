// Stand-in for play-services-tasks' Task: the outcome of an asynchronous call.
package tasks;

public abstract class PendingTask {
    public boolean canceled;

    public abstract boolean isSuccessful();

    public abstract Exception getException();
}
