package app.trace.ui

import android.net.Uri

import weltaro.trace.TraceImageActivity

class LoadImageUri(
    val activity: TraceImageActivity,
    val uri: Uri,
) {
    /**
     * Suspends until generateStencil finishes, so callers must invoke it from a coroutine.
     */
    suspend fun run() {
        activity.generateStencil(uri)
    }
}
