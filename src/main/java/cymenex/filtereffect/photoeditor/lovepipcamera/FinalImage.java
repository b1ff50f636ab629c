package cymenex.filtereffect.photoeditor.lovepipcamera;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

import com.dreamgirl.lattereditor.R;

/**
 * Shows the PNG that save or share wrote, at the path given under SELECTED_PHOTO.
 */
public class FinalImage extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.final_image);
        String path = getIntent().getStringExtra("SELECTED_PHOTO");
        ((ImageView) findViewById(R.id.finalImage)).setImageBitmap(BitmapFactory.decodeFile(path));
    }
}
