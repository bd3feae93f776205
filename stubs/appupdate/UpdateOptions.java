// Stand-in for Play in-app update's AppUpdateOptions under an invented name: y3.m_2, which extends it, is the one class behind both names.
package appupdate;

public abstract class UpdateOptions {
    /** Update type: 0 flexible, 1 immediate. */
    public final int type;

    protected UpdateOptions(int type) {
        this.type = type;
    }

    public static UpdateOptions newBuilder(int type) {
        return new y3.m_2(type);
    }

    public UpdateOptions build() {
        return this;
    }
}
