package get.instagram.instafollow.followers;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ImageView;

import get.instagram.instafollow.followers.activity.EditActivity;
import get.instagram.instafollow.followers.model.FestivalTemplatesKt;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.robolectric.Robolectric;

/** Opens the editor as the home list does, and picks a photo as a user would. */
public final class Editor {
    private Editor() {
    }

    public static EditActivity open() {
        Intent intent = new Intent().putExtra("data", FestivalTemplatesKt.createAllBeans().get(2));
        return Robolectric.buildActivity(EditActivity.class, intent).setup().get();
    }

    // Taps add photo and answers the picker with a small image file.
    public static void pickPhoto(EditActivity activity) throws Exception {
        activity.findViewById(R.id.image_add_photo).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).getNextStartedActivity();
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo())));
        Async.await(() -> ((ImageView) activity.findViewById(R.id.image_photo)).getDrawable() != null);
    }

    private static File photo() throws IOException {
        File file = File.createTempFile("photo", ".png");
        file.deleteOnExit();
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(0xFF3366CC);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
