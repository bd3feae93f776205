// Stand-in for androidx.work's Data (a work spec's progress payload); callers use only the type.
package workdata;

public final class WorkData {
}
