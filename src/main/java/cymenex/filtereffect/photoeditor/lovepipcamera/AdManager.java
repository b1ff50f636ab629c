/*
 * Holds one lazily created instance that carries the interstitial ad used by the editor screen,
 * plus a static counter.
 */
package cymenex.filtereffect.photoeditor.lovepipcamera;

import com.google.android.gms.ads.InterstitialAd;

public final class AdManager {
    public static AdManager instance;
    public static int loadCount;
    InterstitialAd interstitial;

    public static AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }
}
