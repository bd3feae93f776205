// Stand-in for appcompat's FitWindowsViewGroup.OnFitSystemWindowsListener; no member of it is used.
package widgetcompat;

public interface FitWindowsListener {
}
