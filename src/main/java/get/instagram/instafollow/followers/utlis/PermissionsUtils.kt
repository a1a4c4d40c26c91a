/*
 * Serves one activity in two flows. selectPhoto goes through withPermission, which either starts
 * the picker at once or parks it in pending and asks for the permission. For these flows to
 * finish, the activity must forward onRequestPermissionsResult to handlePermissionsResult and
 * onActivityResult to handleActivityResult. saveView draws the view into a bitmap and writes it as
 * a JPEG on a new thread, then reports through PermissionsCallback. release drops the activity.
 */
package get.instagram.instafollow.followers.utlis

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Build
import android.os.Environment
import android.view.View
import android.widget.Toast

import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * Picks a photo and saves a view as an image for its activity, which is its PermissionsCallback; asks
 * a runtime permission first where the running SDK needs one.
 */
class PermissionsUtils private constructor(private var activity: Activity?) {
    // what a grant of the asked permission goes on with
    private var pending: (() -> Unit)? = null

    interface PermissionsCallback {
        fun showPhoto(path: String)
        fun showSaveShareResult(path: String, success: Boolean)
    }

    // Reading a picked image needs READ_EXTERNAL_STORAGE from SDK 23 up to 32; later the picker grants it.
    fun selectPhoto() {
        val read = if (Build.VERSION.SDK_INT in 23..32) Manifest.permission.READ_EXTERNAL_STORAGE else null
        withPermission(read) {
            activity?.startActivityForResult(Intent(Intent.ACTION_PICK).setType("image/*"), REQUEST_PICK)
        }
    }

    // Saves into the app's own pictures folder, which needs no permission on any SDK the app runs on.
    // The view is drawn here on the main thread; the file is written on another.
    fun saveView(view: View) {
        val activity = activity ?: return
        // createBitmap throws IllegalArgumentException for a width or height of 0, so the view
        // must already be laid out.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val dir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        val file = File(dir, "festival_${System.currentTimeMillis()}.jpg")
        Thread {
            // A null dir gives false without any write. compress returns false when encoding
            // fails, and an IOException while opening, writing or closing the file also gives
            // false.
            val success = dir != null && try {
                FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
            } catch (e: IOException) {
                false
            }
            (this.activity as? PermissionsCallback)?.showSaveShareResult(file.path, success)
        }.start()
    }

    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val uri = data?.data
        // A cancelled pick, or a result with no data URI, shows nothing.
        if (requestCode == REQUEST_PICK && resultCode == Activity.RESULT_OK && uri != null) {
            (activity as? PermissionsCallback)?.showPhoto(uri.toString())
        }
    }

    fun handlePermissionsResult(requestCode: Int, grantResults: IntArray) {
        if (requestCode != REQUEST_PERMISSION) return
        val action = pending
        // pending is cleared before the action runs, so a grant runs the parked action at most
        // once.
        pending = null
        // An empty result array means the request was interrupted, and it counts as a denial.
        if (grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
            action?.invoke()
        } else {
            Toast.makeText(activity, "Permission denied", Toast.LENGTH_SHORT).show()
        }
    }

    fun release() {
        // After this, withPermission and saveView return at once and handleActivityResult shows
        // nothing.
        activity = null
        pending = null
    }

    private fun withPermission(permission: String?, action: () -> Unit) {
        val activity = activity ?: return
        // A null permission means none is needed, so the action runs right away.
        if (permission == null || activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
            action()
        } else {
            pending = action
            // Only one action is parked at a time. Asking again before the answer arrives replaces
            // the earlier action.
            activity.requestPermissions(arrayOf(permission), REQUEST_PERMISSION)
        }
    }

    companion object {
        private const val REQUEST_PICK = 101
        private const val REQUEST_PERMISSION = 102

        fun create(activity: Activity) = PermissionsUtils(activity)
    }
}
