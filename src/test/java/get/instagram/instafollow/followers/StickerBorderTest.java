package get.instagram.instafollow.followers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import get.instagram.instafollow.followers.activity.EditActivity;
import get.instagram.instafollow.followers.adapter.BorderAdapter;
import get.instagram.instafollow.followers.adapter.StickerAdapter;
import get.instagram.instafollow.followers.model.Border;
import get.instagram.instafollow.followers.model.StickerBean;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StickerBorderTest {

    private static void tapItem(EditActivity activity, int position) {
        RecyclerView recycler = activity.findViewById(R.id.recycler_edit);
        recycler.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    // The positions of the checked items.
    private static <T> List<Integer> checked(List<T> items, Function<T, Integer> isChecked) {
        List<Integer> checked = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            if (Integer.valueOf(1).equals(isChecked.apply(items.get(i)))) checked.add(i);
        }
        return checked;
    }

    private static List<Integer> checkedStickers(EditActivity activity) {
        StickerAdapter adapter = (StickerAdapter) ((RecyclerView) activity.findViewById(R.id.recycler_edit)).getAdapter();
        return checked(adapter.getItems(), StickerBean::isChecked);
    }

    private static List<Integer> checkedBorders(BorderAdapter adapter) {
        return checked(adapter.getItems(), Border::isChecked);
    }

    // A touch on the photo area at (x, y): down, optionally moved by dx, then up.
    private static void touch(View view, float x, float y, float dx) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        if (dx != 0) view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, x + dx, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x + dx, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void stickersArePlacedDraggedAndChecked() {
        EditActivity activity = Editor.open();
        ViewGroup photoArea = activity.findViewById(R.id.rl_save);
        float cx = photoArea.getWidth() / 2f;
        float cy = photoArea.getHeight() / 2f;

        tapItem(activity, 0);
        tapItem(activity, 1);
        assertEquals(List.of(1), checkedStickers(activity));

        touch(photoArea, cx, cy, -150);         // drags the second sticker, which lies on top, aside
        touch(photoArea, cx, cy, 0);            // now the first one is there
        assertEquals(List.of(0), checkedStickers(activity));
        touch(photoArea, cx - 150, cy, 0);
        assertEquals(List.of(1), checkedStickers(activity));

        // a touch on no sticker clears the checks and, before a photo is picked, reaches add photo
        touch(photoArea, 5, 5, 0);
        assertEquals(List.of(), checkedStickers(activity));
        assertNotNull(shadowOf(activity).getNextStartedActivityForResult());
    }

    @Test
    public void aLockedStickerViewIgnoresTouches() throws Exception {
        EditActivity activity = Editor.open();
        Editor.pickPhoto(activity);
        ViewGroup photoArea = activity.findViewById(R.id.rl_save);
        tapItem(activity, 0);
        touch(photoArea, 5, 5, 0);
        activity.findViewById(R.id.tv_save).performClick();

        touch(photoArea, photoArea.getWidth() / 2f, photoArea.getHeight() / 2f, 0);
        assertEquals(List.of(), checkedStickers(activity));
    }

    @Test
    public void aBorderIsShownAndCheckedAlone() {
        EditActivity activity = Editor.open();
        activity.findViewById(R.id.rb_border).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        BorderAdapter adapter = (BorderAdapter) ((RecyclerView) activity.findViewById(R.id.recycler_edit)).getAdapter();
        assertEquals(13, adapter.getItemCount());
        assertEquals(List.of(0), checkedBorders(adapter));

        tapItem(activity, 3);
        assertEquals(List.of(3), checkedBorders(adapter));
        View border = activity.findViewById(R.id.rl_border);
        assertEquals(View.VISIBLE, border.getVisibility());
        assertEquals(adapter.getItems().get(3).getBorderRes(),
                shadowOf(((ImageView) activity.findViewById(R.id.image_border)).getDrawable()).getCreatedFromResId());

        tapItem(activity, 0);
        assertEquals(List.of(0), checkedBorders(adapter));
        assertEquals(View.GONE, border.getVisibility());
    }
}
