/*
 * Writes the pixels of a drawable to a PNG file through BitmapStorage, then posts an
 * ActionRunnable carrying the listener to the UI thread.
 */
package app.trace.ui

import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.Log

import weltaro.trace.TraceImageActivity

import app.trace.callback.BitmapListener

import app.trace.strings.StringHelper

import app.trace.task.ActionRunnable

import app.trace.storage.BitmapStorage

import java.io.IOException

class CacheOriginalBitmap(
    val activity: TraceImageActivity,
    val drawable: Drawable,
    val listener: BitmapListener,
) {
    fun run() {
        // The drawable must be a BitmapDrawable; any other type throws a ClassCastException before
        // anything is saved or posted.
        val bitmap = (drawable as BitmapDrawable).bitmap
        try {
            BitmapStorage.saveBitmap(
                activity,
                bitmap,
                "cached_original_bitmap.png",
            )
        } catch (e: IOException) {
            // The IOException is only logged, so the listener is notified whether or not the save
            // succeeded.
            Log.e(activity.logTag, StringHelper.concat("Bitmap Caching failed: ", e.message))
        }
        // Hands control back to the listener on the UI thread
        activity.runOnUiThread(
            ActionRunnable(
                activity,
                listener,
                9,
                false,
            ),
        )
    }
}
