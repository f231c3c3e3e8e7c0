/*
 * Robolectric tests on SDK 35 check that the app's packaged resources load as expected. They cover
 * the manifest's label, icon, banner and theme together with a full-screen window, and check that
 * every id in three generated R classes maps back to a resource of the same type and name. They
 * also check that the video play, paused and pause-button layouts inflate with the expected views,
 * ids and texts.
 */
package com.gallario.sweets.puzzle.marmalade.casual.match3.chocolate.candy.blust.jelly.adventure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class ResourcesTest {
    /**
     * Taken from the Robolectric runtime and shared by every test for resources and inflation.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    private View inflate(int layout) {
        // A null parent returns the layout's own root view, with no root layout params applied.
        return LayoutInflater.from(app).inflate(layout, null);
    }

    private String text(View root, int id) {
        // The cast fails the test if the id is absent or is not a TextView.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void appLoadsItsLabelIconBannerAndFullScreenTheme() {
        ApplicationInfo info = app.getApplicationInfo();
        assertEquals("Match 3 Puzzle", info.loadLabel(app.getPackageManager()).toString());
        assertEquals(R.drawable.app_icon, info.icon);
        assertEquals(R.drawable.app_banner, info.banner);
        assertEquals(R.style.UnityThemeSelector, info.theme);
        // The activity is built and driven through setup so that its window attributes exist to
        // inspect.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        int flags = activity.getWindow().getAttributes().flags;
        assertTrue((flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
    }

    @Test
    public void everyIdOfTheThreeRClassesNamesItsResource() throws Exception {
        Resources res = app.getResources();
        for (Class<?> r : new Class<?>[] {R.class, com.cyroren.unity.R.class,
                com.cyroren.apptracker_sdk.tracking.R.class}) {
            // Each nested class, such as drawable or layout, is a resource type; its fields are
            // static, so getInt(null) reads them.
            for (Class<?> type : r.getDeclaredClasses()) {
                for (Field field : type.getFields()) {
                    int id = field.getInt(null);
                    // The type name must equal the nested class name, e.g. "drawable" for
                    // R.drawable.
                    assertEquals(type.getSimpleName(), res.getResourceTypeName(id));
                    assertEquals(field.getName(), res.getResourceEntryName(id));
                }
            }
        }
    }

    @Test
    public void playScreenHoldsVideoBufferingCountdownAndAudioToggle() {
        View play = inflate(R.layout.unityads_view_video_play);
        assertTrue(play.findViewById(R.id.unityAdsVideoView) instanceof VideoView);
        assertEquals("Buffering...", text(play, R.id.unityAdsVideoBufferingText));
        ViewGroup countDown = play.findViewById(R.id.unityAdsVideoCountDown);
        int[] order = {R.id.unityAdsVideoTimeLeftPrefix, R.id.unityAdsVideoTimeLeftText,
                R.id.unityAdsVideoTimeLeftSuffix};
        StringBuilder timeLeft = new StringBuilder();
        // Children are checked by index, so the three views must be the first three in this order.
        // Their texts are joined with no separator, so each text must carry its own spaces.
        for (int i = 0; i < order.length; i++) {
            assertEquals(order[i], countDown.getChildAt(i).getId());
            timeLeft.append(text(countDown, order[i]));
        }
        assertEquals("This video ends in 30 seconds", timeLeft.toString());
        ViewGroup toggle = play.findViewById(R.id.unityAdsAudioToggleView);
        assertTrue(toggle.findViewById(R.id.unityAdsMuteButtonSpeakerWaves) instanceof ImageView);
        assertEquals("X", text(toggle, R.id.unityAdsMuteButtonSpeakerX));
    }

    @Test
    public void pausedScreenAndPauseButtonInflate() {
        // The cast works only because this layout's root is itself the TextView.
        TextView paused = (TextView) inflate(R.layout.unityads_view_video_paused);
        assertEquals("Tap to continue", paused.getText().toString());
        View pause = inflate(R.layout.unityads_button_pause);
        assertTrue(pause instanceof ImageButton);
        assertEquals(R.id.unityAdsPauseButton, pause.getId());
    }
}
