/*
 * Pairs a work ID with an integer state, giving value equality, a hash built from both, and a
 * string that names the state.
 */
package work;

public final class IdAndState {
    public String workId;
    public int state;

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof IdAndState)) {
            return false;
        }
        IdAndState idAndState = (IdAndState) obj;
        return runtime.Checks.areEqual(this.workId, idAndState.workId) && this.state == idAndState.state;
    }

    public final int hashCode() {
        // Dereferences workId, so a null ID throws here.
        return (this.workId.hashCode() * 31) + enumsupport.EnumHashes.hashOf(this.state);
    }

    public final String toString() {
        return "IdAndState(id=" + this.workId + ", state=" + enumnames.WorkStateNames.nameOf(this.state) + ')';
    }
}
