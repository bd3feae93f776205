/*
 * Wraps one untyped delegate object and exposes it through many unrelated callback interfaces.
 * Each instance method casts the delegate to the type it needs and forwards to it, so which
 * methods work depends on what the delegate holds. A constructor sets the delegate, and
 * registerHandler can replace it later. The paths include building ContentInfo values, querying a
 * font content provider, releasing a latch when a task ends, fitting the action mode view and
 * status guard to window insets, remapping app set ID failures, turning analytics events into
 * crash breadcrumbs, JSON encoding, and routing measurement log messages.
 */
package work;

import support.RuntimeComponent;

import location.LocationState;

import measurement.Logger;
import measurement.LoggingBridge;
import measurement.MeasurementEventListener;
import measurement.MeasurementRuntime;
import measurement.MeasurementService;

import viewcompat.InsetsBuilder;
import viewcompat.InsetsBuilderApi29;
import viewcompat.InsetsBuilderApi30;
import viewcompat.InsetsBuilderBase;
import viewcompat.InsetsDispatcher;
import viewcompat.InsetsSnapshot;
import viewcompat.ViewSupport;

import android.app.Service;
import android.content.ClipData;
import android.content.ContentProviderClient;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.view.ContentInfo;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.widget.FrameLayout;

import com.google.android.gms.internal.ads.Es;
import com.google.android.gms.internal.ads.Ke;
import com.google.android.gms.internal.ads.bf;

import fragments.FragmentController;
import fragments.LaunchedRequest;

import app.compat.WindowDelegate;

import java.io.IOException;
import java.io.StringWriter;
import java.lang.reflect.Method;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;

import javax.crypto.NoSuchPaddingException;

import org.json.JSONException;
import org.json.JSONObject;

import widgetcompat.FitWindowsApi29;
import widgetcompat.FitWindowsListener;
import widgetcompat.FitWindowsReflection;

public final class DelegateAdapter implements providers.ValueProvider, tasks.TaskContinuation, fonts.ProviderQuery, MeasurementEventListener, viewcompat.ContentInfoBuilder, tasks.SuccessListener, tasks.FailureListener, tasks.CancelListener, crypto.EngineWrapper, callbacks.Listener, Es, bf, activityresult.ResultCallback, viewcompat.InsetsListener, FitWindowsListener, analytics.EventReceiver, breadcrumbs.BreadcrumbProvider, widgetcompat.MenuCallback {
    /**
     * Read by the instance methods, each casting it to its own expected type, so a call that does
     * not match the held object throws ClassCastException. Only close, query and onAnalyticsEvent
     * check it for null.
     */
    public Object delegate;

    /**
     * The kind picks the delegate. 13 gives a latch with count 1, which onSuccess, onFailure or
     * onCanceled releases. 21 gives a concurrent map. Any other value gives a CallbackRegistry
     * that is handed this adapter.
     */
    public DelegateAdapter(int kind) {
        switch (kind) {
            case 13:
                this.delegate = new CountDownLatch(1);
                return;
            case 21:
                this.delegate = new ConcurrentHashMap();
                new AtomicInteger(0);
                return;
            default:
                new ArrayList();
                new ArrayList();
                this.delegate = new registry.CallbackRegistry(this);
                return;
        }
    }

    /**
     * Leaves delegate null. With a null delegate, query returns null, close does nothing and
     * onAnalyticsEvent drops events until registerHandler sets a handler.
     */
    public DelegateAdapter() {
    }

    public DelegateAdapter(Object obj) {
        this.delegate = obj;
    }

    /**
     * setExtras, setLinkUri, setFlags and build all cast delegate to ContentInfo.Builder, so they
     * pair with the builder created here.
     */
    public DelegateAdapter(ClipData clipData, int source) {
        this.delegate = viewcompat.ContentInfoSupport.newBuilder(clipData, source);
    }

    /**
     * Produces an object with a "name" key and a "parameters" object holding every bundle entry,
     * for example name "buy" with bundle value=3 gives name "buy" and parameters {value:3}. A null
     * bundle throws at keySet.
     */
    public static String bundleToJson(String name, Bundle bundle) throws JSONException {
        final JSONObject event = new JSONObject();
        final JSONObject parameters = new JSONObject();
        for (String key : bundle.keySet()) {
            parameters.put(key, bundle.get(key));
        }
        event.put("name", name);
        event.put("parameters", parameters);
        return event.toString();
    }

    /**
     * Elapsed time is the current time minus startTime. For example, a startTime of 1000 read at
     * 1250 reports 250 together with code.
     */
    public final void a(long startTime, int code) {
        ((adtracking.AdLoadTracker) this.delegate).latencyReporter.reportLoaded(System.currentTimeMillis() - startTime, code);
    }

    /**
     * The cast checks at runtime that the delegate is a Context, even though the declared return
     * type is Object.
     */
    public final Object get() {
        return (Context) this.delegate;
    }

    @Override
    public final viewcompat.ContentInfoWrapper build() {
        // The platform ContentInfo built from the builder is wrapped twice, first in
        // PlatformContentInfo and then in ContentInfoWrapper.
        return new viewcompat.ContentInfoWrapper(new contentcompat.PlatformContentInfo(((ContentInfo.Builder) this.delegate).build()));
    }

    /**
     * Null-safe, so it can be called when no client was obtained.
     */
    public final void close() {
        ContentProviderClient contentProviderClient = (ContentProviderClient) this.delegate;
        if (contentProviderClient != null) {
            contentProviderClient.release();
        }
    }

    @Override
    public final void setExtras(Bundle bundle) {
        viewcompat.ContentInfoSupport.applyExtras((ContentInfo.Builder) this.delegate, bundle);
    }

    /**
     * The selection is fixed to "query = ?", so selectionArgs supplies the value for that column.
     * Callers must expect null both when there is no client and when the remote call fails.
     */
    public final Cursor query(Uri uri, String[] projection, String[] selectionArgs) {
        ContentProviderClient contentProviderClient = (ContentProviderClient) this.delegate;
        if (contentProviderClient == null) {
            return null;
        }
        try {
            return contentProviderClient.query(uri, projection, "query = ?", selectionArgs, null, null);
        } catch (RemoteException e) {
            Log.w("FontsProvider", "Unable to query the content provider", e);
            return null;
        }
    }

    @Override
    public final void onResult(Object obj) {
        // Results are matched to requests in arrival order: pollFirst removes the oldest pending
        // request. If nothing is pending, or the fragment is no longer in the store, the result is
        // logged and dropped.
        activityresult.ActivityResultData result = (activityresult.ActivityResultData) obj;
        final FragmentController controller = (FragmentController) this.delegate;
        final LaunchedRequest request = (LaunchedRequest) controller.pendingRequests.pollFirst();
        if (request == null) {
            Log.w("FragmentManager", "No IntentSenders were started for " + this);
            return;
        }
        // The fragment is looked up by the request's fragmentWho, not by the request code.
        final fragments.HostedFragment fragment = controller.fragmentStore.f(request.fragmentWho);
        if (fragment == null) {
            Log.w("FragmentManager", "Intent Sender result delivered for unknown Fragment " + request.fragmentWho);
        } else {
            fragment.onActivityResult(request.requestCode, result.resultCode, result.data);
        }
    }

    /**
     * onSuccess, onFailure and onCanceled all count down the same latch, so a waiter wakes on any
     * outcome. With count 1, the first call opens it and later calls change nothing.
     */
    @Override
    public final void onCanceled() {
        ((CountDownLatch) this.delegate).countDown();
    }

    /**
     * A null or empty name drops the event. If a runtime exists, an error is logged through its
     * checked logger first. Otherwise the event is scheduled as a DispatchRunnable that carries
     * this adapter, the name and the bundle.
     */
    public final void recordEvent(String name, Bundle bundle) {
        if (TextUtils.isEmpty(name)) {
            MeasurementService service = (MeasurementService) this.delegate;
            MeasurementRuntime runtime = service.runtime;
            if (runtime != null) {
                Logger logger = runtime.logger;
                MeasurementRuntime.checkInitialized(logger);
                logger.error.logOneArg("_err", "AppId not known when logging event");
            }
            return;
        }
        MeasurementService service = (MeasurementService) this.delegate;
        service.getScheduler().schedule(new shared.DispatchRunnable(this, name, bundle, 12, false));
    }

    /**
     * Same elapsed-time arithmetic as a, but reportFailed takes the code first and the message
     * last, with two null arguments between them.
     */
    public final void i(long startTime, String message, int code) {
        ((adtracking.AdLoadTracker) this.delegate).latencyReporter.reportFailed(code, System.currentTimeMillis() - startTime, null, null, message);
    }

    /**
     * Replaces the whole delegate, so after this call only onAnalyticsEvent's cast matches it. The
     * debug line is written only if the tag is loggable at Log.DEBUG.
     */
    public final void registerHandler(crashreport.BreadcrumbHandler handler) {
        this.delegate = handler;
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Registered Firebase Analytics event receiver for breadcrumbs", null);
        }
    }

    @Override
    public final void onSuccess(Object obj) {
        ((CountDownLatch) this.delegate).countDown();
    }

    @Override
    public final Object createInstance(String algorithm) throws NoSuchAlgorithmException, NoSuchPaddingException {
        return ((crypto.EngineFactory) this.delegate).getInstance(algorithm, null);
    }

    /**
     * Keeps the action mode view's margins equal to the insets the sub-decor leaves over, and
     * manages a status guard view that fills the top margin. When the guard covers the status
     * area, it consumes the top inset before dispatching the insets to view.
     */
    @Override
    public final InsetsSnapshot onApplyInsets(View view, InsetsSnapshot insets) {
        // originalTop and newTop both start at the top inset. The insets are rebuilt only if
        // newTop later differs.
        int originalTop = insets.getTop();
        WindowDelegate windowDelegate = (WindowDelegate) this.delegate;
        int newTop = insets.getTop();
        // Stays 1 unless the margins are found to be already correct, which skips the
        // setLayoutParams call.
        int changed = 1;
        boolean showGuard = false;
        // Without an action mode view that has margin params, this whole block is skipped. Only
        // the guard hiding and the dispatch below run.
        if (windowDelegate.actionModeView != null && (windowDelegate.actionModeView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)) {
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) windowDelegate.actionModeView.getLayoutParams();
            if (windowDelegate.actionModeView.isShown()) {
                // Both rectangles are created together on first use and reused afterwards, so
                // tempRect2 is never null when tempRect1 is set.
                if (windowDelegate.tempRect1 == null) {
                    windowDelegate.tempRect1 = new Rect();
                    windowDelegate.tempRect2 = new Rect();
                }
                Rect rect = windowDelegate.tempRect1;
                Rect rect2 = windowDelegate.tempRect2;
                // rect starts as the raw insets. After the fit computation, its top, left and
                // right become the new margins.
                rect.set(insets.getLeft(), insets.getTop(), insets.getRight(), insets.getBottom());
                ViewGroup viewGroup = windowDelegate.subDecor;
                if (Build.VERSION.SDK_INT >= 29) {
                    FitWindowsApi29.compute(viewGroup, rect, rect2);
                } else {
                    // Older platforms only expose computeFitSystemWindows through reflection
                    if (!FitWindowsReflection.initialized) {
                        FitWindowsReflection.initialized = true;
                        try {
                            Class viewClass = View.class;
                            Class[] parameterTypes = {Rect.class, Rect.class};
                            Method declaredMethod = viewClass.getDeclaredMethod("computeFitSystemWindows", parameterTypes);
                            FitWindowsReflection.computeMethod = declaredMethod;
                            if (!declaredMethod.isAccessible()) {
                                FitWindowsReflection.computeMethod.setAccessible(true);
                            }
                        } catch (NoSuchMethodException unused) {
                            Log.d("ViewUtils", "Could not find method computeFitSystemWindows. Oh well.");
                        }
                    }
                    Method method = FitWindowsReflection.computeMethod;
                    // If the method is missing or the invoke throws, rect is left unchanged and
                    // the margins fall back to the raw insets.
                    if (method != null) {
                        try {
                            method.invoke(viewGroup, new Object[]{rect, rect2});
                        } catch (Exception e) {
                            Log.d("ViewUtils", "Could not invoke computeFitSystemWindows", e);
                        }
                    }
                }
                int top = rect.top;
                int left = rect.left;
                int right = rect.right;
                InsetsSnapshot rootInsets = ViewSupport.getRootInsets(windowDelegate.subDecor);
                // With no root insets, the guard gets zero side margins.
                int guardLeft = rootInsets == null ? 0 : rootInsets.getLeft();
                int guardRight = rootInsets == null ? 0 : rootInsets.getRight();
                // Example: with top 63 and a current top margin of 0, the margins are rewritten
                // and changed stays 1. If all three already match, changed becomes 0.
                if (marginLayoutParams.topMargin != top || marginLayoutParams.leftMargin != left || marginLayoutParams.rightMargin != right) {
                    marginLayoutParams.topMargin = top;
                    marginLayoutParams.leftMargin = left;
                    marginLayoutParams.rightMargin = right;
                } else {
                    changed = 0;
                }
                Context context = windowDelegate.context;
                // A guard is created only when top is above zero and none exists yet. An existing
                // guard is resized to the top margin. When top is zero or less and there is no
                // guard, nothing happens.
                if (top <= 0 || windowDelegate.statusGuard != null) {
                    View guardView = windowDelegate.statusGuard;
                    if (guardView != null) {
                        ViewGroup.MarginLayoutParams guardParams = (ViewGroup.MarginLayoutParams) guardView.getLayoutParams();
                        if (!(guardParams.height == marginLayoutParams.topMargin && guardParams.leftMargin == guardLeft && guardParams.rightMargin == guardRight)) {
                            guardParams.height = marginLayoutParams.topMargin;
                            guardParams.leftMargin = guardLeft;
                            guardParams.rightMargin = guardRight;
                            windowDelegate.statusGuard.setLayoutParams(guardParams);
                        }
                    }
                } else {
                    // The new guard starts GONE, fills the width, is as tall as the top margin and
                    // is appended as the sub-decor's last child.
                    windowDelegate.statusGuard = new View(context);
                    windowDelegate.statusGuard.setVisibility(8);
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, marginLayoutParams.topMargin, 51);
                    layoutParams.leftMargin = guardLeft;
                    layoutParams.rightMargin = guardRight;
                    windowDelegate.subDecor.addView(windowDelegate.statusGuard, -1, layoutParams);
                }
                // showGuard becomes true whenever a guard exists, even one with zero height.
                View guardView = windowDelegate.statusGuard;
                if (guardView != null) {
                    showGuard = true;
                }
                // The colour is chosen only while the guard is not yet visible. A set 8192 bit in
                // the window's system UI visibility selects the first colour resource, and a clear
                // bit selects the second.
                if (showGuard && guardView.getVisibility() != 0) {
                    View statusGuard = windowDelegate.statusGuard;
                    if ((statusGuard.getWindowSystemUiVisibility() & 8192) != 0) {
                        statusGuard.setBackgroundColor(support.ColorLookup.getColor(context, 2131099654));
                    } else {
                        statusGuard.setBackgroundColor(support.ColorLookup.getColor(context, 2131099653));
                    }
                }
                // When the action mode does not overlay, the guard covers the status area, so the
                // top inset is consumed. For example, top 63 becomes newTop 0 for the children.
                if (!windowDelegate.overlayActionMode && showGuard) {
                    newTop = 0;
                }
            } else {
                // A hidden action mode view loses its top margin, and the guard is hidden below.
                if (marginLayoutParams.topMargin != 0) {
                    marginLayoutParams.topMargin = 0;
                } else {
                    changed = 0;
                }
                showGuard = false;
            }
            if (changed != 0) {
                windowDelegate.actionModeView.setLayoutParams(marginLayoutParams);
            }
        }
        // This also runs when the block above was skipped. showGuard is then false, so any
        // existing guard is set GONE.
        View statusGuard = windowDelegate.statusGuard;
        if (statusGuard != null) {
            statusGuard.setVisibility(showGuard ? 0 : 8);
        }
        // Only the top of the system window insets changes. The builder is chosen by SDK level: 30
        // and up, 29, or the base builder.
        if (originalTop != newTop) {
            int insetLeft = insets.getLeft();
            int insetRight = insets.getRight();
            int insetBottom = insets.getBottom();
            int sdkInt = Build.VERSION.SDK_INT;
            InsetsBuilder builder = sdkInt >= 30 ? new InsetsBuilderApi30(insets) : sdkInt >= 29 ? new InsetsBuilderApi29(insets) : new InsetsBuilderBase(insets);
            builder.setSystemWindowInsets(graphicsutil.InsetValues.of(insetLeft, newTop, insetRight, insetBottom));
            insets = builder.toInsets();
        }
        WeakHashMap weakHashMap = ViewSupport.viewMap;
        // If no platform insets are available, dispatch is skipped. A dispatched result is
        // rewrapped only when it differs, otherwise the same snapshot is returned.
        WindowInsets platformInsets = insets.toWindowInsets();
        if (platformInsets != null) {
            WindowInsets dispatched = InsetsDispatcher.dispatch(view, platformInsets);
            if (!dispatched.equals(platformInsets)) {
                insets = InsetsSnapshot.wrap(view, dispatched);
            }
        }
        return insets;
    }

    @Override
    public final Object then(tasks.PendingTask task) {
        AppSetIdClient client = (AppSetIdClient) this.delegate;
        if (!task.isSuccessful() && !task.canceled) {
            Exception exception = task.getException();
            if (exception instanceof apierrors.ApiFailure) {
                int statusCode = ((apierrors.ApiFailure) exception).status.statusCode;
                if (statusCode == 43001 || statusCode == 43002 || statusCode == 43003 || statusCode == 17) {
                    task = ((LocationState) client.fallbackClient).request();
                } else if (statusCode == 43000) {
                    task = taskutil.TaskResults.forFailure(new Exception("Failed to get app set ID due to an internal error. Please try again later."));
                } else if (statusCode == 15) {
                    task = taskutil.TaskResults.forFailure(new Exception("The operation to get app set ID timed out. Please try again later."));
                }
            }
        }
        return task;
    }

    @Override
    public final void setLinkUri(Uri uri) {
        viewcompat.ContentInfoSupport.applyLinkUri((ContentInfo.Builder) this.delegate, uri);
    }

    @Override
    public final void onAnalyticsEvent(String name, Bundle bundle) {
        crashreport.BreadcrumbHandler handler = (crashreport.BreadcrumbHandler) this.delegate;
        if (handler != null) {
            try {
                String breadcrumb = "$A$:" + bundleToJson(name, bundle);
                crashreport.CrashReporter reporter = handler.reporter;
                long elapsed = System.currentTimeMillis() - reporter.startTime;
                crashreport.ReportController controller = reporter.controller;
                crashreport.LogWriteTask writeTask = new crashreport.LogWriteTask(controller, elapsed, breadcrumb);
                controller.worker.submit(writeTask);
            } catch (JSONException unused) {
                Log.w("FirebaseCrashlytics", "Unable to serialize Firebase Analytics event to breadcrumb.", null);
            }
        }
    }

    @Override
    public final void q(String first, int code, String second, boolean flag) {
        Ke adView = ((adsupport.AdViewHolder) this.delegate).adView;
        if (adView != null) {
            adView.f0();
        }
    }

    @Override
    public final void onFailure(Exception exception) {
        ((CountDownLatch) this.delegate).countDown();
    }

    @Override
    public final void setFlags(int flags) {
        viewcompat.ContentInfoSupport.applyFlags((ContentInfo.Builder) this.delegate, flags);
    }

    /**
     * finish runs before flush so that all encoded output reaches the writer before toString. An
     * IOException is swallowed, and whatever text was written by then is returned.
     */
    public final String serialize(Object obj) {
        StringWriter stringWriter = new StringWriter();
        try {
            encoding.JsonEncoderConfig config = (encoding.JsonEncoderConfig) this.delegate;
            encoding.JsonStreamEncoder encoder = new encoding.JsonStreamEncoder(stringWriter, config.objectEncoders, config.valueEncoders, config.fallbackEncoder, config.ignoreNulls);
            encoder.add(obj);
            encoder.finish();
            encoder.writer.flush();
        } catch (IOException unused) {
        }
        return stringWriter.toString();
    }

    public final void forwardEvent(shared.Payload payload) {
        // A null payload fails this check before anything is sent.
        runtime.Checks.checkValueNotNull(payload, "it");
        ((channels.EventChannel) this.delegate).send(payload);
    }

    /**
     * level - 1 picks the channel: level 1 is debug, 2 is error, 4 is verbose, 5 is warning, and
     * any other level, including 3, is info. For error and warning, monitored wins, then !general
     * picks the not-monitored channel. For example, level 5 with monitored false and general true
     * goes to warning.
     */
    public final void logEvent(int level, String message, List list, boolean monitored, boolean general) {
        logging.LogChannel channel;
        RuntimeComponent bridge = (LoggingBridge) this.delegate;
        switch (level - 1) {
            case 0:
                Logger debugLogger = ((MeasurementRuntime) bridge.runtime).logger;
                MeasurementRuntime.checkInitialized(debugLogger);
                channel = debugLogger.debug;
                break;
            case 1:
                if (monitored) {
                    Logger errorLogger = ((MeasurementRuntime) bridge.runtime).logger;
                    MeasurementRuntime.checkInitialized(errorLogger);
                    channel = errorLogger.errorMonitored;
                    break;
                } else if (!general) {
                    Logger errorLogger = ((MeasurementRuntime) bridge.runtime).logger;
                    MeasurementRuntime.checkInitialized(errorLogger);
                    channel = errorLogger.errorNotMonitored;
                    break;
                } else {
                    Logger errorLogger = ((MeasurementRuntime) bridge.runtime).logger;
                    MeasurementRuntime.checkInitialized(errorLogger);
                    channel = errorLogger.error;
                    break;
                }
            case 3:
                Logger verboseLogger = ((MeasurementRuntime) bridge.runtime).logger;
                MeasurementRuntime.checkInitialized(verboseLogger);
                channel = verboseLogger.verbose;
                break;
            case 4:
                if (monitored) {
                    Logger warningLogger = ((MeasurementRuntime) bridge.runtime).logger;
                    MeasurementRuntime.checkInitialized(warningLogger);
                    channel = warningLogger.warningMonitored;
                    break;
                } else if (!general) {
                    Logger warningLogger = ((MeasurementRuntime) bridge.runtime).logger;
                    MeasurementRuntime.checkInitialized(warningLogger);
                    channel = warningLogger.warningNotMonitored;
                    break;
                } else {
                    Logger warningLogger = ((MeasurementRuntime) bridge.runtime).logger;
                    MeasurementRuntime.checkInitialized(warningLogger);
                    channel = warningLogger.warning;
                    break;
                }
            default:
                Logger infoLogger = ((MeasurementRuntime) bridge.runtime).logger;
                MeasurementRuntime.checkInitialized(infoLogger);
                channel = infoLogger.info;
                break;
        }
        // One to three list items are passed as arguments. For three, the message goes first
        // rather than last. An empty list, or one with more than three items, logs only the
        // message and drops the items.
        switch (list.size()) {
            case 1:
                channel.logOneArg(list.get(0), message);
                return;
            case 2:
                channel.logTwoArgs(list.get(0), list.get(1), message);
                return;
            case 3:
                channel.logThreeArgs(message, list.get(0), list.get(1), list.get(2));
                return;
            default:
                channel.log(message);
                return;
        }
    }

    public final Logger getLogger() {
        // The delegate must be a Service. The logger is checked as initialized before it is
        // returned.
        MeasurementRuntime runtime = MeasurementRuntime.getInstance((Service) this.delegate, null, null);
        Logger logger = runtime.logger;
        MeasurementRuntime.checkInitialized(logger);
        return logger;
    }
}
