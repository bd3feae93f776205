// Stand-in for appcompat's androidx.appcompat.view.ContextThemeWrapper.
package theme;

import androidx.appcompat.view.ContextThemeWrapper;

public class ThemeWrapper extends ContextThemeWrapper {
}
