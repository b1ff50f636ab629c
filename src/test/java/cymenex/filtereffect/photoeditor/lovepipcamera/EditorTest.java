/*
 * Exercises the editor screen under Robolectric, each test starting from an editor opened by
 * AppStartTest.openEditor with a blue 200x100 photo. Tests use the editor's click methods, picker
 * taps, back presses and touches dispatched to the picture's layers, then check views, the
 * editor's fields, drawn pixels and the files written. touch and corner locate and move stickers,
 * drawn renders a view off-screen, and finalImage checks the Intent that save or share leaves for
 * FinalImage.
 */
package cymenex.filtereffect.photoeditor.lovepipcamera;

import static cymenex.filtereffect.photoeditor.lovepipcamera.AppStartTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.dreamgirl.lattereditor.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;

import cymenex.filtereffect.photoeditor.lovepipcamera.sticker.StickerView;

@RunWith(RobolectricTestRunner.class)
public class EditorTest {
    SelectedImageActivity editor;
    View picture;

    @Before
    public void openEditor() {
        editor = AppStartTest.openEditor();
        picture = editor.findViewById(R.id.rl);
    }

    // Lets an open picker lay out, then taps one of its items.
    private void tap(int pickerId, int position) {
        // The first idle lets the picker lay out, without which findViewHolderForAdapterPosition
        // has no holder; the second lets the editor handle the Message the click posts to
        // messageHandler.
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

    private boolean shows(StickerView sticker, int drawableId) {
        return ((BitmapDrawable) sticker.getDrawable()).getBitmap()
                .sameAs(BitmapFactory.decodeResource(editor.getResources(), drawableId));
    }

    // Sends one touch to a layer, as a finger on the screen would reach it.
    private static boolean touch(View layer, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Dispatching from the layer lets it offer the event to its children, topmost first, and
        // the return value tells whether any of them took it.
        return layer.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    // The top-left corner of the sticker's image.
    private static float[] corner(StickerView sticker) {
        float[] values = new float[9];
        // StickerView only translates its matrix, so the translation is the image's top-left
        // corner.
        sticker.getImageMatrix().getValues(values);
        return new float[]{values[Matrix.MTRANS_X], values[Matrix.MTRANS_Y]};
    }

    private static Bitmap drawn(View view) {
        // A new ARGB_8888 bitmap is all transparent (0), so any non-zero pixel was drawn by the
        // view.
        Bitmap drawn = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(drawn));
        return drawn;
    }

    // In edit the delete handle covers the image's top-left corner; out of edit nothing is drawn there.
    private static boolean showsEdit(StickerView sticker) {
        float[] corner = corner(sticker);
        return drawn(sticker).getPixel((int) corner[0], (int) corner[1]) != 0;
    }

    @Test
    public void opensWithBarAndAsksForAnAd() {
        assertBarShows();
        // loadAd sets the loaded flag and only show clears it, so true means the editor asked for
        // an ad and has not shown it.
        assertTrue(AdManager.getInstance().interstitial.isLoaded());
    }

    @Test
    public void stickerTapAddsItInEditAndNextOneTakesTheEdit() {
        editor.showSticker(null);
        assertEquals(View.GONE, editor.findViewById(R.id.gallery1).getVisibility());
        tap(R.id.recycler_view_sticker, 0);
        StickerView first = (StickerView) editor.stickerLayer.getChildAt(0);
        assertTrue(shows(first, R.drawable.sticker1));
        assertSame(first, editor.selectedSticker);
        tap(R.id.recycler_view_sticker, 1);
        assertEquals(2, editor.stickerLayer.getChildCount());
        // Each tap adds a new StickerView on top and moves the selection to it.
        assertSame(editor.stickerLayer.getChildAt(1), editor.selectedSticker);
    }

    @Test
    public void frameTapAddsThatFrame() {
        editor.selectframe(null);
        tap(R.id.recycler_view_middle, 2);
        assertTrue(shows((StickerView) editor.stickerLayer.getChildAt(0), R.drawable.s3));
    }

    @Test
    public void colourTapClearsPhotoAndShowsColour() {
        editor.showBackground(null);
        // Position 2 is expected to pick the third colour, #F44336, shown as the photo view's
        // background once its image is cleared.
        tap(R.id.recycler_view_background, 2);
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
        // Three presses with no time between them would leave if closing a picker counted toward
        // the double press, so it must not.
        assertFalse(editor.isFinishing());
    }

    @Test
    public void secondBackWithinTwoSecondsLeaves() {
        editor.onBackPressed();
        assertEquals("Double press BACK to exit", ShadowToast.getTextOfLatestToast());
        idle(2000);
        // 2000 ms after the first press the window has closed, so this press only counts as a new
        // first press.
        editor.onBackPressed();
        assertFalse(editor.isFinishing());
        idle(1900);
        // 1900 ms after the previous press is inside the window, so this one leaves.
        editor.onBackPressed();
        assertTrue(editor.isFinishing());
    }

    @Test
    public void stickerPressSelectsDragMovesHandleDeletes() {
        editor.showSticker(null);
        tap(R.id.recycler_view_sticker, 0);
        tap(R.id.recycler_view_sticker, 1);
        StickerView first = (StickerView) editor.stickerViews.get(0);
        StickerView second = (StickerView) editor.stickerViews.get(1);
        float[] start = corner(first);
        // Sticker images here are 96 px square, so a new one's corner sits at (width - 96) / 2,
        // and start + 48 below is its centre.
        assertEquals((picture.getWidth() - 96) / 2f, start[0], 0.5f);
        assertTrue(showsEdit(second));

        // Both start at the centre: the second, on top, is dragged 120 px down.
        touch(picture, MotionEvent.ACTION_DOWN, start[0] + 48, start[1] + 48);
        touch(picture, MotionEvent.ACTION_MOVE, start[0] + 48, start[1] + 168);
        // Only the topmost sticker takes the press, so the first stays put.
        assertEquals(start[1] + 120, corner(second)[1], 0.01f);
        assertEquals(start[1], corner(first)[1], 0.01f);

        // The second now spans start[1] + 120 to start[1] + 216, so the old centre reaches the
        // first beneath it, which is selected and moved to the end of stickerViews.
        touch(picture, MotionEvent.ACTION_DOWN, start[0] + 48, start[1] + 48);
        assertSame(first, editor.selectedSticker);
        assertTrue(showsEdit(first));
        assertFalse(showsEdit(second));
        assertEquals(Arrays.asList(second, first), editor.stickerViews);

        // A touch off every sticker is taken by none, and the selection stays.
        assertFalse(touch(picture, MotionEvent.ACTION_DOWN, 2, 2));
        assertSame(first, editor.selectedSticker);

        // The first is in edit and its delete handle is centred on its top-left corner, so this
        // touch deletes it from both the list and the layer.
        touch(picture, MotionEvent.ACTION_DOWN, start[0], start[1]);
        assertEquals(Arrays.asList(second), editor.stickerViews);
        assertEquals(1, editor.stickerLayer.getChildCount());
        assertSame(second, editor.stickerLayer.getChildAt(0));
    }

    @Test
    public void typedWordsShowInChosenFontAndDrag() {
        editor.findViewById(R.id.text).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ((EditText) shadowOf(dialog).getView()).setText("Hello");
        // Picks font 2, so the words should use fontFiles[2].
        dialog.getListView().performItemClick(null, 2, 2);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(100);

        TextStickerView words = editor.textEditor;
        assertEquals("Hello", words.text);
        Paint chosen = new Paint(words.paint);
        chosen.setTypeface(Typeface.createFromAsset(editor.getAssets(), editor.fontFiles[2]));
        Paint first = new Paint(words.paint);
        first.setTypeface(Typeface.createFromAsset(editor.getAssets(), editor.fontFiles[0]));
        // Typefaces are compared by the width they give the same words: the chosen font must match
        // and the first font must differ.
        assertEquals(chosen.measureText("Hello"), words.paint.measureText("Hello"), 0.01f);
        assertNotEquals(first.measureText("Hello"), words.paint.measureText("Hello"), 0.01f);
        assertFalse(drawn(words).sameAs(Bitmap.createBitmap(words.getWidth(), words.getHeight(), Bitmap.Config.ARGB_8888)));

        // A touch off the words passes on; one on them drags them.
        float x = words.x, y = words.y;
        // A quarter of the layer's height below the baseline lies past the font's descent, so this
        // touch misses the words and returns false.
        assertFalse(touch(editor.textLayer, MotionEvent.ACTION_DOWN, x, y + words.getHeight() / 4f));
        touch(editor.textLayer, MotionEvent.ACTION_DOWN, x, y - 5);
        // The move is measured from the last touch at (x, y - 5), so the words shift by 30 and 20,
        // to x + 30 and y + 20.
        touch(editor.textLayer, MotionEvent.ACTION_MOVE, x + 30, y + 15);
        assertEquals(x + 30, words.x, 0.01f);
        assertEquals(y + 20, words.y, 0.01f);
    }

    // Checks that FinalImage was started showing a PNG of the picture's size in folder, and returns it.
    private File finalImage(String folder) {
        Intent intent = shadowOf(editor).getNextStartedActivity();
        File file = new File(intent.getStringExtra("SELECTED_PHOTO"));
        assertEquals(new File(Environment.getExternalStorageDirectory(), folder), file.getParentFile());
        FinalImage finalImage = Robolectric.buildActivity(FinalImage.class, intent).setup().get();
        Bitmap shown = ((BitmapDrawable) ((ImageView) finalImage.findViewById(R.id.finalImage)).getDrawable()).getBitmap();
        // FinalImage decodes the file at SELECTED_PHOTO, so matching sizes show the whole picture
        // area was written.
        assertEquals(picture.getWidth(), shown.getWidth());
        assertEquals(picture.getHeight(), shown.getHeight());
        return file;
    }

    @Test
    public void saveWritesPictureWithoutEditMarksAndCloses() {
        editor.showSticker(null);
        tap(R.id.recycler_view_sticker, 0);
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
        // finalImage then takes the FinalImage Intent, started before the chooser.
        File file = finalImage("SIXPACK");
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(Uri.fromFile(file), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void saveOrShareThatCannotWriteSaysSoAndOpensNothing() throws Exception {
        // A plain file where each folder goes keeps the PNG from being written.
        for (String folder : new String[]{"MustacheMaker", "SIXPACK"}) {
            // createNewFile returns false if the path already exists, so true proves each plain
            // file is in place.
            assertTrue(new File(Environment.getExternalStorageDirectory(), folder).createNewFile());
        }
        // Clears what was started earlier, so the last check sees only what save and share start.
        shadowOf(editor).clearNextStartedActivities();
        editor.save(null);
        assertEquals("Image not saved", ShadowToast.getTextOfLatestToast());
        assertFalse(editor.isFinishing());
        // Resetting lets the next check see share's own toast, not the one save left.
        ShadowToast.reset();
        editor.share(null);
        assertEquals("Image not saved", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(editor).getNextStartedActivity());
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
