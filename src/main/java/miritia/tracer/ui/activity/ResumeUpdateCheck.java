package miritia.tracer.ui.activity;

/**
 * Update check on resume: stores the update info and resumes an immediate update that is already
 * in progress.
 */
public final class ResumeUpdateCheck extends p5.h implements o5.l_2 {

    public final HomeActivity activity;

    public ResumeUpdateCheck(final HomeActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public final Object g(final Object obj) {
        final y3.a_2 updateInfo = (y3.a_2) obj;
        // The info is stored even when no flow starts.
        activity.appUpdateInfo = updateInfo;
        // All three checks must hold. UpdateTest's case with availability 3, priority 4 and type 1
        // expects the type 1 flow to start at once.
        if (updateInfo.b >= 4 && updateInfo.a(1) && updateInfo.a == 3) {
            y3.e_2.c(updateInfo, activity.updateLauncher, y3.m_2.a(1).a());
        }
        return c5.l_2.a;
    }
}
