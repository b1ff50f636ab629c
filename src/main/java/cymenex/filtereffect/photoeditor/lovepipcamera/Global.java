package cymenex.filtereffect.photoeditor.lovepipcamera;

import android.app.Application;
import android.graphics.Bitmap;

import com.dreamgirl.lattereditor.R;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Holds the picked photo between MainActivity and the editor, and makes the interstitial that the
 * editor shows.
 */
public class Global extends Application {
    public Bitmap bitmap;

    @Override
    public void onCreate() {
        super.onCreate();
        AdManager adManager = AdManager.getInstance();
        adManager.interstitial = new InterstitialAd(this);
        adManager.interstitial.setAdUnitId(getString(R.string.interstitial_ad_unit_id));
    }
}
