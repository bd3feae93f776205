package app.trace.storage

import android.content.Context
import android.graphics.Bitmap
import java.io.File
import java.io.FileOutputStream

/** Saves a bitmap as a PNG in the app's files directory and returns its path; may throw IOException. */
object BitmapStorage {
    @JvmStatic
    fun saveBitmap(context: Context, bitmap: Bitmap, name: String): String {
        // A file with the same name in filesDir is overwritten.
        val file = File(context.filesDir, name)
        // use closes the stream even if compress throws. PNG is lossless, so the quality value 100
        // is ignored.
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file.absolutePath
    }
}
