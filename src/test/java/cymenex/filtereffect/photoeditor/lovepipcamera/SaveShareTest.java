package cymenex.filtereffect.photoeditor.lovepipcamera;

import static cymenex.filtereffect.photoeditor.lovepipcamera.EditorTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;

import com.dreamgirl.lattereditor.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class SaveShareTest {
    SelectedImageActivity editor;
    View picture;

    @Before
    public void openEditorWithSticker() {
        editor = AppStartTest.openEditor();
        picture = editor.findViewById(R.id.rl);
        editor.showSticker(null);
        tap(editor, R.id.recycler_view_sticker, 0);
    }

    // Checks that FinalImage was started with a PNG of the picture's size in folder, and returns it.
    private File finalImage(String folder) {
        Intent intent = shadowOf(editor).getNextStartedActivity();
        File file = new File(intent.getStringExtra("SELECTED_PHOTO"));
        assertEquals(new File(Environment.getExternalStorageDirectory(), folder), file.getParentFile());
        FinalImage finalImage = Robolectric.buildActivity(FinalImage.class, intent).setup().get();
        Bitmap shown = ((BitmapDrawable) ((ImageView) finalImage.findViewById(R.id.finalImage)).getDrawable()).getBitmap();
        assertEquals(picture.getWidth(), shown.getWidth());
        assertEquals(picture.getHeight(), shown.getHeight());
        return file;
    }

    @Test
    public void saveWritesPictureWithoutEditMarksAndCloses() {
        editor.save(null);
        Bitmap saved = BitmapFactory.decodeFile(finalImage("MustacheMaker").getPath());
        // The sticker's top-left corner, where the delete handle shows in edit, is photo in the PNG.
        assertEquals(Color.BLUE, saved.getPixel((picture.getWidth() - 96) / 2 + 2, (picture.getHeight() - 96) / 2 + 2));
        assertTrue(editor.isFinishing());
    }

    @Test
    public void shareSendsTheSavedPng() {
        editor.share(null);
        // The chooser, started last, comes first.
        Intent send = shadowOf(editor).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        File file = finalImage("SIXPACK");
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(Uri.fromFile(file), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void changeShowsAnotherPickedPhoto() {
        editor.change(null);
        Intent pick = shadowOf(editor).getNextStartedActivityForResult().intent;
        shadowOf(editor).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(AppStartTest.photo("2", 30, 60)));
        assertEquals(30, editor.app.bitmap.getWidth());
        assertSame(editor.app.bitmap, ((BitmapDrawable) editor.photoView.getDrawable()).getBitmap());
    }
}
