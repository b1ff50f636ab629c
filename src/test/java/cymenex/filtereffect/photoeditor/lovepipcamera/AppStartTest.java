/*
 * Drives the app under Robolectric from launch to the editor. startApp runs the splash screen's
 * delay on the paused main looper, photo serves a PNG through the shadow content resolver, and
 * openEditor picks that photo and builds the editor from the Intent that MainActivity starts.
 * EditorTest reuses these helpers and idle, so each of its tests begins in a freshly opened
 * editor.
 */
package cymenex.filtereffect.photoeditor.lovepipcamera;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.SystemClock;
import android.util.DisplayMetrics;

import com.dreamgirl.lattereditor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    static void idle(long millis) {
        // Moves the main looper's clock forward by millis and runs each task that falls due in
        // that span.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    // Starts the app from SplashActivity and lets its 1000 ms pass.
    static MainActivity startApp() {
        // Taking the time before setup measures the wait from the splash's creation: if setup took
        // 5 ms, the next idle runs 994 ms, reaching 999 ms after creation, one short of the delay.
        long created = SystemClock.uptimeMillis();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idle(created + 999 - SystemClock.uptimeMillis());
        assertNull(shadowOf(splash).peekNextStartedActivity());
        // This last millisecond reaches 1000 ms, so by now the splash must have started
        // MainActivity and be finishing.
        idle(1);
        assertTrue(splash.isFinishing());
        return Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
    }

    // A blue PNG served at a content Uri, as the gallery hands a photo over.
    static Uri photo(String name, int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri uri = Uri.parse("content://media/external/images/media/" + name);
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .registerInputStream(uri, new ByteArrayInputStream(png.toByteArray()));
        return uri;
    }

    // Picks a 200x100 photo on the main screen and opens the editor that it starts.
    static SelectedImageActivity openEditor() {
        MainActivity main = startApp();
        main.findViewById(R.id.pickPhoto).performClick();
        Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals("image/*", pick.getType());
        // receiveResult delivers the result under the request code the pick was started with, so
        // MainActivity's check for 111 passes and it decodes the 200x100 photo into Global.bitmap.
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo("1", 200, 100)));
        SelectedImageActivity editor = Robolectric.buildActivity(SelectedImageActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        // Lets work that the editor posts to the main looper while starting run before any test
        // looks at it.
        idle(100);
        return editor;
    }

    @Test
    public void splashKeepsDisplaySizeAndOpensMainAfterOneSecond() {
        startApp();
        DisplayMetrics metrics = RuntimeEnvironment.getApplication().getResources().getDisplayMetrics();
        assertEquals(metrics.widthPixels, AppSettings.getInstance().screenWidth);
        assertEquals(metrics.heightPixels, AppSettings.getInstance().screenHeight);
        // scale multiplies before dividing and truncates: a 480 px wide display gives 48000 / 720
        // = 66.
        assertEquals(metrics.widthPixels * 100 / 720, MainActivity.scale(100));
    }

    @Test
    public void pickedPhotoBecomesGlobalBitmapAndShowsInEditor() {
        SelectedImageActivity editor = openEditor();
        Bitmap bitmap = editor.app.bitmap;
        assertEquals(200, bitmap.getWidth());
        assertEquals(100, bitmap.getHeight());
        assertSame(bitmap, ((BitmapDrawable) editor.photoView.getDrawable()).getBitmap());
    }
}
