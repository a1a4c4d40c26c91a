package get.instagram.instafollow.followers;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import get.instagram.instafollow.followers.activity.EditActivity;
import get.instagram.instafollow.followers.activity.MainActivity;
import get.instagram.instafollow.followers.model.StickerBorderBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Test
    public void listsTheTemplatesAndOpensTheTappedOneInTheEditor() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup list = activity.findViewById(R.id.ll_home);
        assertEquals(7, list.getChildCount());
        assertEquals("New Year", ((TextView) list.getChildAt(0).findViewById(R.id.tv_festival)).getText().toString());
        assertEquals("Christmas", ((TextView) list.getChildAt(6).findViewById(R.id.tv_festival)).getText().toString());

        list.getChildAt(2).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(EditActivity.class.getName(), intent.getComponent().getClassName());
        StickerBorderBean bean = (StickerBorderBean) intent.getSerializableExtra("data");
        assertEquals(R.string.children, bean.getMText());
        assertEquals(12, bean.getStickers().size());
        assertEquals(13, bean.getBorders().size());
        assertEquals(Integer.valueOf(1), bean.getBorders().get(0).isChecked());
    }
}
