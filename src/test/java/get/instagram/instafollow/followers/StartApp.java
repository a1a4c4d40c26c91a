package get.instagram.instafollow.followers;

import android.view.ViewGroup;
import android.widget.TextView;

import get.instagram.instafollow.followers.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Not a test: the host's part in starting the app (README, "Start"). Builds the launcher activity,
 * lets its start run, and prints what the home screen lists.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup list = activity.findViewById(R.id.ll_home);
        for (int i = 0; i < list.getChildCount(); i++) {
            System.out.println(((TextView) list.getChildAt(i).findViewById(R.id.tv_festival)).getText());
        }
    }
}
