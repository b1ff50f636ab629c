package cymenex.filtereffect.photoeditor.lovepipcamera;

import static cymenex.filtereffect.photoeditor.lovepipcamera.AppStartTest.idle;
import static cymenex.filtereffect.photoeditor.lovepipcamera.StickerViewTest.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.MotionEvent;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class TextTest {

    @Test
    public void typedWordsShowInChosenFontAndDrag() {
        SelectedImageActivity editor = AppStartTest.openEditor();
        editor.findViewById(com.dreamgirl.lattereditor.R.id.text).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ((EditText) shadowOf(dialog).getView()).setText("Hello");
        dialog.getListView().performItemClick(null, 2, 2);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(100);

        TextStickerView words = editor.textEditor;
        assertEquals("Hello", words.text);
        Paint chosen = new Paint(words.paint);
        chosen.setTypeface(Typeface.createFromAsset(editor.getAssets(), editor.fontFiles[2]));
        Paint first = new Paint(words.paint);
        first.setTypeface(Typeface.createFromAsset(editor.getAssets(), editor.fontFiles[0]));
        assertEquals(chosen.measureText("Hello"), words.paint.measureText("Hello"), 0.01f);
        assertNotEquals(first.measureText("Hello"), words.paint.measureText("Hello"), 0.01f);
        Bitmap drawn = Bitmap.createBitmap(words.getWidth(), words.getHeight(), Bitmap.Config.ARGB_8888);
        words.draw(new Canvas(drawn));
        assertFalse(drawn.sameAs(Bitmap.createBitmap(words.getWidth(), words.getHeight(), Bitmap.Config.ARGB_8888)));

        float x = words.x, y = words.y;
        assertFalse(touch(editor.textLayer, MotionEvent.ACTION_DOWN, x, y + words.getHeight() / 4f));
        touch(editor.textLayer, MotionEvent.ACTION_DOWN, x, y - 5);
        touch(editor.textLayer, MotionEvent.ACTION_MOVE, x + 30, y + 15);
        assertEquals(x + 30, words.x, 0.01f);
        assertEquals(y + 20, words.y, 0.01f);
    }
}
