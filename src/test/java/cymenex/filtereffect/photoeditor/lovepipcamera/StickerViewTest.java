package cymenex.filtereffect.photoeditor.lovepipcamera;

import static cymenex.filtereffect.photoeditor.lovepipcamera.EditorTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.dreamgirl.lattereditor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import cymenex.filtereffect.photoeditor.lovepipcamera.sticker.StickerView;

@RunWith(RobolectricTestRunner.class)
public class StickerViewTest {

    // Sends one touch to the picture, as a finger on the screen would reach it.
    static boolean touch(View picture, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        return picture.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    // The top-left corner of the sticker's image.
    private static float[] corner(StickerView sticker) {
        float[] values = new float[9];
        sticker.getImageMatrix().getValues(values);
        return new float[]{values[Matrix.MTRANS_X], values[Matrix.MTRANS_Y]};
    }

    // In edit the delete handle covers the image's top-left corner; out of edit nothing is drawn there.
    private static boolean showsEdit(StickerView sticker) {
        Bitmap drawn = Bitmap.createBitmap(sticker.getWidth(), sticker.getHeight(), Bitmap.Config.ARGB_8888);
        sticker.draw(new Canvas(drawn));
        float[] corner = corner(sticker);
        return drawn.getPixel((int) corner[0], (int) corner[1]) != 0;
    }

    @Test
    public void pressSelectsDragMovesHandleDeletes() {
        SelectedImageActivity editor = AppStartTest.openEditor();
        View picture = editor.findViewById(R.id.rl);
        editor.showSticker(null);
        tap(editor, R.id.recycler_view_sticker, 0);
        tap(editor, R.id.recycler_view_sticker, 1);
        StickerView first = (StickerView) editor.stickerViews.get(0);
        StickerView second = (StickerView) editor.stickerViews.get(1);
        float[] start = corner(first);
        assertEquals((picture.getWidth() - 96) / 2f, start[0], 0.5f);
        assertTrue(showsEdit(second));

        // Both start at the centre: the second, on top, is dragged 120 px down.
        touch(picture, MotionEvent.ACTION_DOWN, start[0] + 48, start[1] + 48);
        touch(picture, MotionEvent.ACTION_MOVE, start[0] + 48, start[1] + 168);
        touch(picture, MotionEvent.ACTION_UP, start[0] + 48, start[1] + 168);
        assertEquals(start[1] + 120, corner(second)[1], 0.01f);
        assertEquals(start[1], corner(first)[1], 0.01f);

        touch(picture, MotionEvent.ACTION_DOWN, start[0] + 48, start[1] + 48);
        touch(picture, MotionEvent.ACTION_UP, start[0] + 48, start[1] + 48);
        assertSame(first, editor.selectedSticker);
        assertTrue(showsEdit(first));
        assertFalse(showsEdit(second));
        assertEquals(Arrays.asList(second, first), editor.stickerViews);

        assertFalse(touch(picture, MotionEvent.ACTION_DOWN, 2, 2));
        assertSame(first, editor.selectedSticker);
        assertEquals(2, editor.stickerLayer.getChildCount());

        touch(picture, MotionEvent.ACTION_DOWN, start[0], start[1]);
        assertEquals(Arrays.asList(second), editor.stickerViews);
        assertEquals(1, editor.stickerLayer.getChildCount());
        assertSame(second, editor.stickerLayer.getChildAt(0));
    }
}
