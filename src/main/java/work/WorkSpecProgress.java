/*
 * Immutable pair of a work spec ID and its progress data. The constructor rejects null for either
 * field.
 */
package work;

public final class WorkSpecProgress {
    public final String workSpecId;
    public final workdata.WorkData progress;

    public WorkSpecProgress(String workSpecId, workdata.WorkData progress) {
        runtime.Checks.checkParameterNotNull(workSpecId, "workSpecId");
        runtime.Checks.checkParameterNotNull(progress, "progress");
        this.workSpecId = workSpecId;
        this.progress = progress;
    }
}
