// Stand-in for appcompat ViewUtils' cached reflective lookup of View.computeFitSystemWindows.
package widgetcompat;

import java.lang.reflect.Method;

public final class FitWindowsReflection {
    public static boolean initialized;
    public static Method computeMethod;
}
