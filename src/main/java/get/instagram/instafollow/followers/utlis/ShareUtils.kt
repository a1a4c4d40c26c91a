/*
 * Offers a saved image to the system chooser as a content URI.
 */
package get.instagram.instafollow.followers.utlis

import android.content.Context
import android.content.Intent

import androidx.core.content.FileProvider

import java.io.File

object ShareUtils {
    // Hands the image file at path to the system share sheet; the receiver may read it through the
    // app's FileProvider. from is not used here.
    fun shareImage(path: String, context: Context, from: String) {
        // The authority is the package name plus .fileprovider. It must match a FileProvider
        // declared in the manifest whose paths cover the file, or getUriForFile throws
        // IllegalArgumentException.
        val uri = FileProvider.getUriForFile(context, context.packageName + ".fileprovider", File(path))
        val send = Intent(Intent.ACTION_SEND)
                .setType("image/*")
                .putExtra(Intent.EXTRA_STREAM, uri)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        // A null title lets the system choose its own wording for the chooser.
        context.startActivity(Intent.createChooser(send, null))
    }
}
