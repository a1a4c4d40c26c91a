package get.instagram.instafollow.followers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import get.instagram.instafollow.followers.activity.EditActivity;
import get.instagram.instafollow.followers.activity.ShopActivity;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class EditActivityTest {
    private int gold(EditActivity activity) {
        return activity.getSharedPreferences("coins", 0).getInt("gold", 0);
    }

    private int cost(EditActivity activity) {
        return Integer.parseInt(activity.getString(R.string.gold));
    }

    // A photo picked, the coins for one save added, and the save/share panel not yet open.
    private EditActivity withPhotoAndCoins() throws Exception {
        EditActivity activity = Editor.open();
        Editor.pickPhoto(activity);
        activity.addGold(cost(activity));
        return activity;
    }

    private AlertDialog tap(EditActivity activity, int id) {
        activity.findViewById(id).performClick();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void opensOnTheStickerTab() {
        EditActivity activity = Editor.open();
        assertEquals("Edit Photo", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(Color.WHITE, activity.getWindow().getStatusBarColor());
        RecyclerView recycler = activity.findViewById(R.id.recycler_edit);
        assertEquals(12, recycler.getAdapter().getItemCount());
        assertEquals(4, ((GridLayoutManager) recycler.getLayoutManager()).getSpanCount());
    }

    @Test
    public void saveWithoutPhotoOnlyToasts() {
        EditActivity activity = Editor.open();
        activity.findViewById(R.id.tv_save).performClick();
        assertEquals("You haven't selected a photo yet. Please select a photo before saving",
                ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_save_share).getVisibility());
    }

    @Test
    public void backViewLeavesOrReturnsFromThePanel() throws Exception {
        EditActivity activity = Editor.open();
        Editor.pickPhoto(activity);
        activity.findViewById(R.id.tv_save).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_save_share).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_edit).getVisibility());

        activity.onBackPressed();
        assertEquals(View.GONE, activity.findViewById(R.id.ll_save_share).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_edit).getVisibility());
        activity.findViewById(R.id.iv_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void coinsAreEnoughFromTheCostUp() {
        EditActivity activity = Editor.open();
        assertFalse(activity.hasEnoughGold());
        activity.addGold(cost(activity) - 1);
        assertFalse(activity.hasEnoughGold());
        activity.addGold(1);
        assertTrue(activity.hasEnoughGold());
    }

    @Test
    public void withoutCoinsSaveLeadsToTheShop() throws Exception {
        EditActivity activity = Editor.open();
        Editor.pickPhoto(activity);
        activity.findViewById(R.id.tv_save).performClick();
        AlertDialog dialog = tap(activity, R.id.edit_tv_save);
        assertEquals("You don’t have enough coins, would like get more?", shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent shop = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShopActivity.class.getName(), shop.getComponent().getClassName());
        ShopActivity shopActivity = Robolectric.buildActivity(ShopActivity.class, shop).setup().get();
        assertEquals("You have 0 coins", ((TextView) shopActivity.findViewById(R.id.tv_coins)).getText().toString());
    }

    @Test
    public void pickedPhotoIsShownAndReplaceable() throws Exception {
        EditActivity activity = Editor.open();
        Editor.pickPhoto(activity);
        View addPhoto = activity.findViewById(R.id.image_add_photo);
        assertFalse(addPhoto.hasOnClickListeners());

        activity.findViewById(R.id.image_replace_photo).performClick();
        assertEquals(Intent.ACTION_PICK, shadowOf(activity).getNextStartedActivityForResult().intent.getAction());
    }

    @Test
    public void savePaysAndWritesTheImage() throws Exception {
        EditActivity activity = withPhotoAndCoins();
        activity.findViewById(R.id.tv_save).performClick();
        AlertDialog dialog = tap(activity, R.id.edit_tv_save);
        assertEquals("Save Photo will Cost " + cost(activity) + " Coins", shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        Async.await(() -> ShadowToast.getTextOfLatestToast() != null);
        File saved = new File(ShadowToast.getTextOfLatestToast());
        assertTrue(saved.length() > 0);
        assertEquals(0, gold(activity));
    }

    @Test
    public void shareSendsTheSavedImage() throws Exception {
        EditActivity activity = withPhotoAndCoins();
        activity.findViewById(R.id.tv_save).performClick();
        tap(activity, R.id.edit_tv_share).getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        Async.await(() -> gold(activity) == 0);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri image = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertNotNull(image);
    }

    @Test
    public void failedSaveToastsAndTakesNoCoins() throws Exception {
        EditActivity activity = withPhotoAndCoins();
        // a file where the pictures folder should be: nothing can be written into it
        File pictures = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        assertTrue(pictures.delete() && pictures.createNewFile());
        activity.findViewById(R.id.tv_save).performClick();
        tap(activity, R.id.edit_tv_save).getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        Async.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Save Failed. Please try again later.", ShadowToast.getTextOfLatestToast());
        assertEquals(cost(activity), gold(activity));
    }
}
