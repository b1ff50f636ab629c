package cymenex.filtereffect.photoeditor.lovepipcamera;

import static cymenex.filtereffect.photoeditor.lovepipcamera.AppStartTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dreamgirl.lattereditor.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cymenex.filtereffect.photoeditor.lovepipcamera.sticker.StickerView;

@RunWith(RobolectricTestRunner.class)
public class EditorTest {
    SelectedImageActivity editor;

    @Before
    public void openEditor() {
        editor = AppStartTest.openEditor();
    }

    // Lets an open picker lay out, then taps one of its items.
    static void tap(SelectedImageActivity editor, int pickerId, int position) {
        idle(100);
        RecyclerView picker = (RecyclerView) editor.findViewById(pickerId);
        assertEquals(View.VISIBLE, picker.getVisibility());
        picker.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle(100);
    }

    private void assertBarShows() {
        assertEquals(View.VISIBLE, editor.findViewById(R.id.gallery1).getVisibility());
        for (int id : new int[]{R.id.recycler_view_sticker, R.id.recycler_view_middle, R.id.recycler_view_background}) {
            assertEquals(View.GONE, editor.findViewById(id).getVisibility());
        }
    }

    @Test
    public void opensWithBarAndAsksForAnAd() {
        assertBarShows();
        assertTrue(AdManager.getInstance().interstitial.isLoaded());
    }

    @Test
    public void stickerTapAddsItInEditAndNextOneTakesTheEdit() {
        editor.showSticker(null);
        assertEquals(View.GONE, editor.findViewById(R.id.gallery1).getVisibility());
        tap(editor, R.id.recycler_view_sticker, 0);
        StickerView first = (StickerView) editor.stickerLayer.getChildAt(0);
        assertSame(first, editor.selectedSticker);
        tap(editor, R.id.recycler_view_sticker, 1);
        assertEquals(2, editor.stickerLayer.getChildCount());
        assertSame(editor.stickerLayer.getChildAt(1), editor.selectedSticker);
        assertTrue(((BitmapDrawable) first.getDrawable()).getBitmap()
                .sameAs(BitmapFactory.decodeResource(editor.getResources(), R.drawable.sticker1)));
    }

    @Test
    public void frameTapAddsThatFrame() {
        editor.selectframe(null);
        tap(editor, R.id.recycler_view_middle, 2);
        StickerView frame = (StickerView) editor.stickerLayer.getChildAt(0);
        assertTrue(((BitmapDrawable) frame.getDrawable()).getBitmap()
                .sameAs(BitmapFactory.decodeResource(editor.getResources(), R.drawable.s3)));
    }

    @Test
    public void colourTapClearsPhotoAndShowsColour() {
        editor.showBackground(null);
        tap(editor, R.id.recycler_view_background, 2);
        assertNull(editor.photoView.getDrawable());
        assertEquals(Color.parseColor("#F44336"), ((ColorDrawable) editor.photoView.getBackground()).getColor());
    }

    @Test
    public void backClosesAnyPicker() {
        editor.showSticker(null);
        editor.onBackPressed();
        assertBarShows();
        editor.selectframe(null);
        editor.onBackPressed();
        assertBarShows();
        editor.showBackground(null);
        editor.onBackPressed();
        assertBarShows();
        assertFalse(editor.isFinishing());
    }

    @Test
    public void secondBackWithinTwoSecondsLeaves() {
        editor.onBackPressed();
        assertEquals("Double press BACK to exit", ShadowToast.getTextOfLatestToast());
        idle(2000);
        editor.onBackPressed();
        assertFalse(editor.isFinishing());
        idle(1900);
        editor.onBackPressed();
        assertTrue(editor.isFinishing());
    }
}
