package donate.billing;

import miritia.tracer.ui.activity.DonateActivity;

import functions.NoArgFunction;
import runtime.ArityLambda;

public final class DonateActivityGetter extends ArityLambda implements NoArgFunction {
    public final int index;
    public final DonateActivity activity;

    public DonateActivityGetter(DonateActivity activity, final int index) {
        super(0);
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        final int index = this.index;
        final DonateActivity activity = this.activity;
        Object obj;
        switch (index) {
            case 0: {
                obj = activity.v();
                break;
            }
            case 1: {
                obj = activity.q();
                break;
            }
            default: {
                obj = activity.i();
                break;
            }
        }
        return obj;
    }
}
