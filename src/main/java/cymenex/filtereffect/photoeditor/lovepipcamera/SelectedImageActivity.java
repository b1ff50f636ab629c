/*
 * Editing screen that shows the application's current bitmap and lets the user add stickers,
 * frames, background colors and text, then renders the whole layout to a PNG. A bottom gallery bar
 * opens one of three horizontal recycler panels at a time. The galleryVisible flag tracks whether
 * a panel is open, and back presses use it to close the panel before the two-press exit check
 * applies. Messages posted to the static handler either add a sticker view or replace the photo
 * with a solid color. Saving and sharing both write the PNG and open FinalImage with the file
 * path. An interstitial ad is requested on create and, with a one-in-two chance, each time a panel
 * opens.
 */
package cymenex.filtereffect.photoeditor.lovepipcamera;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.dreamgirl.lattereditor.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Random;

import cymenex.filtereffect.photoeditor.lovepipcamera.sticker.StickerView;

public class SelectedImageActivity extends Activity {
    /**
     * True while the gallery bar is shown and no panel is open. The panel openers set it false,
     * and onBackPressed sets it back to true when it closes a panel.
     */
    boolean galleryVisible = true;
    TextStickerView textEditor;
    ImageView photoView, movView, frameImageView, frameView, textImageView, stickersView;
    private LinearLayout gallery;
    FrameLayout textLayer;
    Global app;
    private ProgressDialog progressDialog;
    /**
     * Static so other classes can post to it; it is assigned in onCreate and cleared in onDestroy.
     */
    public static Handler messageHandler;
    /**
     * Stickers in the order they were added. onDelete removes entries and onBringToFront moves one
     * to the end.
     */
    ArrayList<View> stickerViews;
    /**
     * The one sticker in edit mode. Each new or tapped sticker takes over this role, and the
     * previous one is switched out of edit mode.
     */
    StickerView selectedSticker;
    private TranslateAnimation showAnimation;
    private TranslateAnimation hideAnimation;
    private List<StickerItem> stickerList = new ArrayList<>();
    private List<StickerItem> frameList = new ArrayList<>();
    private List<StickerItem> indexList = new ArrayList<>();
    /**
     * Set by the first back press at the gallery and cleared by a delayed task 2000 ms later. A
     * second press inside that window exits.
     */
    private boolean exitPending = false;
    private RecyclerView backgroundRecycler;
    private RecyclerView middleRecycler;
    StickerAdapter middleAdapter, backgroundAdapter;
    private RecyclerView stickerRecycler;
    private StickerItem colorItem;
    Button saveButton;
    private StickerItem frameItem;
    private StickerItem stickerItem;
    FrameLayout stickerLayer;
    StickerAdapter stickerAdapter;
    AdManager adManager = AdManager.getInstance();
    AppSettings settings = AppSettings.getInstance();

    /**
     * Asset font names shown as the choice list in addText. The checked position indexes this
     * array to load the typeface, so the list order must match the assets.
     */
    String[] fontFiles = new String[]{
            "android_7.ttf",
            "daydreamer.ttf",
            "DroidSerif_Bold.ttf",
            "DroidSerif_BoldItalic.ttf",
            "DroidSerif_Italic.ttf",
            "DroidSerif_Regular.ttf",
            "FUZZXL__.TTF",
            "NeonDisco.ttf",
            "Vtks_Vinte_e_Cinco.ttf",
            "1.ttf", "2.ttf", "3.ttf", "4.ttf", "5.ttf", "6.ttf", "7.ttf", "8.ttf",
            "CHLORINR.TTF", "orange_juice.ttf"
    };
    /**
     * Filled in setupGallery from drawables named sticker1..sticker60, while frameIds come from
     * s1..s26 and indexes holds 0..9. getIdentifier yields 0 for a name with no drawable.
     */
    int[] stickerIds = new int[60];
    int[] frameIds = new int[26];
    int[] indexes = new int[10];

    /**
     * Builds the three horizontal panels, each 125 scaled px tall and hidden until a gallery
     * button opens it. The lists are filled before the adapters are attached. The background
     * adapter is built with mode 1 and the other two with 0.
     */
    private void setupGallery() {
        stickerRecycler = (RecyclerView) findViewById(R.id.recycler_view_sticker);
        middleRecycler = (RecyclerView) findViewById(R.id.recycler_view_middle);
        backgroundRecycler = (RecyclerView) findViewById(R.id.recycler_view_background);
        RecyclerView.LayoutManager mLayoutManager;
        // Each recycler needs its own layout manager instance, so a new one is created for each.
        mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        stickerRecycler.setLayoutManager(mLayoutManager);
        mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        middleRecycler.setLayoutManager(mLayoutManager);
        mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        backgroundRecycler.setLayoutManager(mLayoutManager);
        middleRecycler.getLayoutParams().height = MainActivity.scale(125);
        stickerRecycler.getLayoutParams().height = MainActivity.scale(125);
        backgroundRecycler.getLayoutParams().height = MainActivity.scale(125);
        stickerAdapter = new StickerAdapter(stickerList, 0);
        middleAdapter = new StickerAdapter(frameList, 0);
        backgroundAdapter = new StickerAdapter(indexList, 1);
        middleRecycler.setVisibility(View.GONE);
        backgroundRecycler.setVisibility(View.GONE);
        stickerRecycler.setVisibility(View.GONE);
        // Resource ids are looked up by name at runtime, so adding a sticker needs a drawable
        // named sticker<n> and a larger array.
        for (int i = 0; i < stickerIds.length; i++) {
            stickerIds[i] = getResources().getIdentifier("sticker" + (i + 1), "drawable", getPackageName());
            stickerItem = new StickerItem(stickerIds[i]);
            stickerList.add(stickerItem);
            System.out.println("sticker" + (i + 1));
        }
        for (int i = 0; i < frameIds.length; i++) {
            frameIds[i] = getResources().getIdentifier("s" + (i + 1), "drawable", getPackageName());
            frameItem = new StickerItem(frameIds[i]);
            frameList.add(frameItem);
        }
        // The background panel items are the plain numbers 0..9, not resource ids.
        populateIndexes();
        // Attached last so each adapter starts with its full list.
        stickerRecycler.setAdapter(stickerAdapter);
        middleRecycler.setAdapter(middleAdapter);
        backgroundRecycler.setAdapter(backgroundAdapter);
    }

    /**
     * Hides the gallery bar and slides the given panel in: showAnimation moves it up from 100
     * scaled px below to its place over 300 ms.
     */
    private void animatePanel(View view) {
        gallery.setVisibility(View.GONE);
        view.startAnimation(showAnimation);
    }

    /**
     * Wraps each number 0..9 as an item of the background panel. colorItem is left holding the
     * last one, 9.
     */
    private void populateIndexes() {
        for (int i = 0; i < indexes.length; i++) {
            indexes[i] = i;
            colorItem = new StickerItem(indexes[i]);
            indexList.add(colorItem);
        }
    }

    /**
     * If an ad is already loaded it is shown at once. Otherwise it requests one and shows it from
     * onAdLoaded, then swaps in a listener that requests a fresh ad after each close, so the next
     * call usually finds one ready. adManager.interstitial must already exist here.
     */
    private void showInterstitialAd() {
        if (adManager.interstitial.isLoaded()) {
            adManager.interstitial.show();
        } else {
            AdRequest adRequest = new AdRequest.Builder().build();
            adManager.interstitial.loadAd(adRequest);
            adManager.interstitial.setAdListener(new AdListener() {
                public void onAdClosed() {
                    super.onAdClosed();
                    AdRequest adRequest = new AdRequest.Builder().build();
                    adManager.interstitial.loadAd(adRequest);
                }

                // Replacing the listener here means later loads no longer show the ad
                // automatically. They only prepare it for the next call.
                public void onAdLoaded() {
                    if (adManager.interstitial.isLoaded()) {
                        adManager.interstitial.show();
                    }
                    adManager.interstitial.setAdListener(new AdListener() {
                        public void onAdClosed() {
                            super.onAdClosed();
                            AdRequest adRequest = new AdRequest.Builder().build();
                            adManager.interstitial.loadAd(adRequest);
                        }
                    });
                }
            });
        }
    }

    /**
     * Writes the layout to a timestamped PNG, then opens FinalImage with its path. It returns the
     * file so the share chooser can use it, or null when the PNG could not be written.
     */
    private File saveScreenshot() {
        Calendar now = Calendar.getInstance();
        RelativeLayout rl = (RelativeLayout) findViewById(R.id.rl);
        // The bitmap matches the root layout's current size, so this must run after layout.
        // Drawing rl captures the photo, stickers and text in one image.
        Bitmap savedBitmap = Bitmap.createBitmap(rl.getWidth(), rl.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(savedBitmap);
        rl.draw(canvas);
        File rootFile = Environment.getExternalStorageDirectory();
        File savedFileDir = new File(rootFile.getAbsolutePath() + "/SIXPACK/");
        savedFileDir.mkdirs();
        // The name is "SIXPACK" plus the current time in milliseconds, which keeps files saved in
        // different milliseconds from overwriting each other.
        String mImageName = "SIXPACK" + now.getTimeInMillis() + ".png";
        final File file = new File(savedFileDir, mImageName);
        MediaScannerConnection.scanFile(this, new String[]{file.getPath()}, null, new MediaScannerConnection.OnScanCompletedListener() {
            public void onScanCompleted(String path, Uri uri) {
            }
        });
        try {
            OutputStream fout = new FileOutputStream(file);
            savedBitmap.compress(Bitmap.CompressFormat.PNG, 100, fout);
            fout.flush();
            fout.close();
            Toast.makeText(this, "Image Saved to SD Card", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "Image not saved", Toast.LENGTH_SHORT).show();
            // Null tells share to stop before building the send intent.
            return null;
        }
        // This rebuilds the same path as file.getPath(), and FinalImage receives it under
        // "SELECTED_PHOTO".
        String fileName = file.getParent() + "/" + mImageName;
        Log.d("File Path => ", fileName);
        Bundle bundle = new Bundle();
        bundle.putString("SELECTED_PHOTO", fileName);
        Intent intent = new Intent(this, FinalImage.class);
        intent.putExtras(bundle);
        startActivity(intent);
        return file;
    }

    /**
     * Shows a dialog with a text field and a single-choice font list with the first font
     * preselected. OK passes the text and the chosen typeface to the text sticker.
     */
    public void addText(View v) {
        final EditText input = new EditText(this);
        new AlertDialog.Builder(this)
                .setTitle("Add text")
                .setView(input)
                .setSingleChoiceItems(fontFiles, 0, null)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // The preselection means a position is checked even if the user never taps
                        // the list.
                        int font = ((AlertDialog) dialog).getListView().getCheckedItemPosition();
                        textEditor.setText(input.getText().toString(), Typeface.createFromAsset(getAssets(), fontFiles[font]));
                    }
                })
                .show();
    }

    public void back(View v) {
        onBackPressed();
    }

    /**
     * Opens the system image picker. Request code 222 is what onActivityResult matches.
     */
    public void change(View v) {
        Intent intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        startActivityForResult(Intent.createChooser(intent, "Select File"), 222);
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and other request codes fall through with no change.
        if (requestCode == 222 && resultCode == RESULT_OK) {
            try {
                // The decoded image replaces the shared app.bitmap, so onDestroy later recycles
                // this one.
                app.bitmap = BitmapFactory.decodeStream(getContentResolver().openInputStream(data.getData()));
                photoView.setImageBitmap(app.bitmap);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The first stage closes an open panel and restores the gallery bar. At the bar, a first press
     * only arms exitPending, and a second press within 2000 ms runs the default back action.
     */
    public void onBackPressed() {
        if (galleryVisible == false) {
            // hideAnimation is built exactly like showAnimation, so the bar slides up from below
            // into place.
            gallery.startAnimation(hideAnimation);
            gallery.setVisibility(View.VISIBLE);
            middleRecycler.setVisibility(View.GONE);
            stickerRecycler.setVisibility(View.GONE);
            backgroundRecycler.setVisibility(View.GONE);
            gallery.setVisibility(View.VISIBLE);
            galleryVisible = true;
            return;
        }
        if (exitPending == true) {
            super.onBackPressed();
        } else {
            exitPending = true;
            Toast.makeText(this, "Double press BACK to exit", Toast.LENGTH_SHORT).show();
            // The delayed task clears the flag, so a single press followed by a pause needs two
            // more presses to exit.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    exitPending = false;
                }
            }, 2000L);
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selected_image);
        // The ad is requested before the views are looked up, so the screen appears with the ad
        // load already under way.
        showInterstitialAd();
        stickerViews = new ArrayList<>();
        textEditor = new TextStickerView(getApplicationContext());
        // The application object must be a Global, and its bitmap is the photo chosen before this
        // screen opened.
        app = (Global) getApplication();
        gallery = (LinearLayout) findViewById(R.id.gallery1);
        gallery.setVisibility(View.VISIBLE);
        stickerLayer = (FrameLayout) findViewById(R.id.frame_sticker);
        textLayer = (FrameLayout) findViewById(R.id.frame_text);

        saveButton = (Button) findViewById(R.id.save);
        photoView = (ImageView) findViewById(R.id.imageview_id);
        movView = (ImageView) findViewById(R.id.iv_mov);
        frameImageView = (ImageView) findViewById(R.id.mFrameIv);
        textImageView = (ImageView) findViewById(R.id.text);
        frameView = (ImageView) findViewById(R.id.frame);
        stickersView = (ImageView) findViewById(R.id.stickers);
        // Padding of 10 scaled px on each side for the three tool icons.
        textImageView.setPadding(MainActivity.scale(10), MainActivity.scale(10), MainActivity.scale(10), MainActivity.scale(10));

        frameView.setPadding(MainActivity.scale(10), MainActivity.scale(10), MainActivity.scale(10), MainActivity.scale(10));

        stickersView.setPadding(MainActivity.scale(10), MainActivity.scale(10), MainActivity.scale(10), MainActivity.scale(10));
        try {
            // The icon pulse below runs only if setting the bitmap throws.
            photoView.setImageBitmap(app.bitmap);
        } catch (Exception e) {
            e.printStackTrace();
            // The text icon pulses up to 108% around its centre. It runs once and then repeats 5
            // times, 600 ms each.
            Animation pulseAnimation = new ScaleAnimation(1f, 1.08f, 1f, 1.08f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            pulseAnimation.setFillAfter(false);
            pulseAnimation.setDuration(600);
            pulseAnimation.setRepeatCount(5);
            textImageView.startAnimation(pulseAnimation);
        }
        ((RelativeLayout.LayoutParams) gallery.getLayoutParams()).height = MainActivity.scale(120);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) saveButton.getLayoutParams();
        params.height = MainActivity.scale(90);
        params.width = MainActivity.scale(150);
        // The single text sticker is created once and added to the text layer, and addText only
        // updates its content.
        textLayer.addView(textEditor);

        // fillAfter is false, so the view returns to its layout position when the 300 ms slide
        // ends.
        showAnimation = new TranslateAnimation(0, 0, MainActivity.scale(100), 0);
        showAnimation.setFillAfter(false);
        showAnimation.setDuration(300);

        hideAnimation = new TranslateAnimation(0, 0, MainActivity.scale(100), 0);
        hideAnimation.setFillAfter(false);
        hideAnimation.setDuration(300);

        // what == 1 adds a sticker with the given drawable id; anything else sets a background color string
        messageHandler = new Handler(new Handler.Callback() {
            public boolean handleMessage(Message message) {
                if (message.what == 1) {
                    // obj must be a boxed Integer drawable id, or the cast throws.
                    int imageId = (int) message.obj;
                    // The new sticker is added to the layer and the order list before it becomes
                    // the selected one.
                    StickerView stickerView = new StickerView(SelectedImageActivity.this);
                    stickerLayer.addView(stickerView);
                    stickerViews.add(stickerView);
                    stickerView.setImageResource(imageId);
                    stickerView.setOperationListener(new StickerView.StickerListener() {
                        // Removes the sticker from both the layer and the order list, so they stay
                        // in step.
                        public void onDelete() {
                            stickerLayer.removeView(stickerView);
                            stickerViews.remove(stickerView);
                        }

                        // selectedSticker is non-null here because any sticker that can be tapped
                        // was selected when it was added.
                        public void onSelected(StickerView st) {
                            selectedSticker.setInEdit(false);
                            selectedSticker = st;
                            selectedSticker.setInEdit(true);
                        }

                        // For [a, b, c], bringing a to the front gives [b, c, a]. A sticker
                        // already last returns early.
                        public void onBringToFront(StickerView st) {
                            int idx = stickerViews.indexOf(st);
                            if (idx == stickerViews.size() - 1) {
                                return;
                            }
                            View v = stickerViews.remove(idx);
                            // Adding at index size() appends to the end.
                            stickerViews.add(stickerViews.size(), v);
                        }
                    });
                    // Only the newest sticker stays in edit mode.
                    if (selectedSticker != null) {
                        selectedSticker.setInEdit(false);
                    }
                    selectedSticker = stickerView;
                    selectedSticker.setInEdit(true);
                } else {
                    // Clearing the image resource lets the background color show. parseColor
                    // throws IllegalArgumentException for a string it cannot parse.
                    photoView.setImageResource(0);
                    photoView.setBackgroundColor(Color.parseColor((String) message.obj));
                }
                // Returning false lets the Handler also run its own handleMessage, which does
                // nothing by default.
                return false;
            }
        });
        // Runs last, so the recyclers are set up after the handler their items post to exists.
        setupGallery();
    }

    protected void onDestroy() {
        try {
            // Recycles the shared bitmap and clears every image view. If app.bitmap is already
            // null, the exception is caught and the remaining clears are skipped.
            app.bitmap.recycle();
            app.bitmap = null;
            photoView.setImageBitmap(null);
            frameImageView.setImageBitmap(null);
            movView.setImageBitmap(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Clearing the static handler drops its reference to this activity, so senders must check
        // it for null.
        messageHandler = null;
        System.gc();
        super.onDestroy();
    }

    /**
     * Shows a non-cancellable progress dialog, turns off edit mode on every sticker, then renders
     * the layout to a PNG under MustacheMaker. On success it opens FinalImage with the path and
     * finishes this screen. On a write failure it shows a toast, dismisses the dialog and stays.
     */
    public void save(View v) {
        progressDialog = new ProgressDialog(SelectedImageActivity.this);
        progressDialog.setTitle("Saving");
        progressDialog.setMessage("Wait while Save Your Photo...");
        progressDialog.setCancelable(false);
        progressDialog.show();
        try {
            // Each child of the sticker layer is cast to StickerView. A cast failure is caught and
            // leaves the remaining stickers in edit mode.
            for (int i = 0; i < stickerLayer.getChildCount(); i++) {
                ((StickerView) stickerLayer.getChildAt(i)).setInEdit(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Calendar now = Calendar.getInstance();
        RelativeLayout rl = (RelativeLayout) findViewById(R.id.rl);
        Bitmap savedBitmap = Bitmap.createBitmap(rl.getWidth(), rl.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(savedBitmap);
        rl.draw(canvas);
        File rootFile = Environment.getExternalStorageDirectory();
        File savedFileDir = new File(rootFile.getAbsolutePath() + "/MustacheMaker/");
        savedFileDir.mkdirs();
        // The name is "MustacheMaker" plus the current time in milliseconds, in a different folder
        // from the one share uses.
        String mImageName = "MustacheMaker" + now.getTimeInMillis() + ".png";
        final File file = new File(savedFileDir, mImageName);
        MediaScannerConnection.scanFile(this, new String[]{file.getPath()}, null, new MediaScannerConnection.OnScanCompletedListener() {
            public void onScanCompleted(String path, Uri uri) {
            }
        });
        try {
            OutputStream fout = new FileOutputStream(file);
            savedBitmap.compress(Bitmap.CompressFormat.PNG, 100, fout);
            fout.flush();
            fout.close();
            Toast.makeText(this, "Image Saved to SD Card", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "Image not saved", Toast.LENGTH_SHORT).show();
            progressDialog.dismiss();
            return;
        }
        String fileName = file.getParent() + "/" + mImageName;
        Log.d("File Path => ", fileName);
        Bundle bundle = new Bundle();
        bundle.putString("SELECTED_PHOTO", fileName);
        Intent intent = new Intent(this, FinalImage.class);
        intent.putExtras(bundle);
        startActivity(intent);
        // Slide-in and slide-out animations for the switch to FinalImage.
        overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        if (textImageView.getAnimation() != null) {
            textImageView.clearAnimation();
        }
        if (frameView.getAnimation() != null) {
            frameView.clearAnimation();
        }
        // Finishing triggers onDestroy, which recycles the shared bitmap after it has been drawn
        // into the PNG.
        finish();
        try {
            progressDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void selectframe(View v) {
        if (galleryVisible) {
            galleryVisible = false;
            stickerRecycler.setVisibility(View.GONE);
            middleRecycler.setVisibility(View.VISIBLE);
            gallery.setVisibility(View.GONE);
            animatePanel(middleRecycler);
            // nextInt(2) returns 0 or 1, so an ad is shown on about half of the panel openings.
            if (new Random().nextInt(2) == 1) {
                showInterstitialAd();
            }
        }
    }

    /**
     * saveScreenshot also starts FinalImage, and the share chooser is started right after it. A
     * null file means the PNG failed and nothing is shared.
     */
    public void share(View v) {
        File file = saveScreenshot();
        if (file == null) {
            return;
        }
        Intent intent = new Intent(android.content.Intent.ACTION_SEND);
        Uri uri = Uri.fromFile(file);
        intent.setType("image/*");
        intent.putExtra(android.content.Intent.EXTRA_STREAM, uri);
        startActivity(Intent.createChooser(intent, "Share image using"));
    }

    /**
     * Opens the background panel and hides the others. Unlike selectframe it runs even when a
     * panel is already open, switching straight to this one.
     */
    public void showBackground(View v) {
        middleRecycler.setVisibility(View.GONE);
        stickerRecycler.setVisibility(View.GONE);
        gallery.setVisibility(View.GONE);
        backgroundRecycler.setVisibility(View.VISIBLE);
        galleryVisible = false;
        animatePanel(backgroundRecycler);
        if (new Random().nextInt(2) == 1) {
            showInterstitialAd();
        }
    }

    /**
     * Opens the sticker panel the same way showBackground opens its panel, with the same
     * one-in-two ad chance.
     */
    public void showSticker(View v) {
        middleRecycler.setVisibility(View.GONE);
        backgroundRecycler.setVisibility(View.GONE);
        stickerRecycler.setVisibility(View.VISIBLE);
        gallery.setVisibility(View.GONE);
        galleryVisible = false;
        animatePanel(stickerRecycler);
        if (new Random().nextInt(2) == 1) {
            showInterstitialAd();
        }
    }
}
