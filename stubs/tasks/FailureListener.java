// Stand-in for play-services-tasks' OnFailureListener.
package tasks;

public interface FailureListener {
    void onFailure(Exception exception);
}
