/*
 * Splash screen that stores the display size in the shared AppSettings, then sizes its texts,
 * margins and icon against a 720 by 1280 reference. After one second it opens MainActivity and
 * finishes itself. The size must be stored before scale is used, because scale reads screenWidth.
 */
package cymenex.filtereffect.photoeditor.lovepipcamera;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dreamgirl.lattereditor.R;

public class SplashActivity extends Activity {

    private AppSettings settings = AppSettings.getInstance();

    int screenWidth, screenHeight;
    private TextView appNameView1, appNameView2;
    private TextView companyNameView;
    private Typeface appTypeface;
    private Handler handler = new Handler();

    // scales a size given for a 720px wide screen to the current width
    private int scale(int baseSize) {
        // On a 1080 px wide screen, scale(100) is 1080 * 100 / 720 = 150. Integer division
        // truncates any fraction.
        return screenWidth * baseSize / 720;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);
        DisplayMetrics metrics = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Stored in AppSettings so later screens can read the real screen size.
        settings.screenHeight = metrics.heightPixels;
        settings.screenWidth = metrics.widthPixels;
        screenWidth = settings.screenWidth;
        screenHeight = settings.screenHeight;
        // Loaded from the app assets, and createFromAsset throws if the file is missing.
        appTypeface = Typeface.createFromAsset(this.getAssets(), "orange_juice.ttf");
        appNameView1 = (TextView) findViewById(R.id.tvAppName1);
        appNameView1.setTextSize(TypedValue.COMPLEX_UNIT_PX, scale(100));
        appNameView1.setTypeface(appTypeface);
        appNameView2 = (TextView) findViewById(R.id.tvAppName2);
        appNameView2.setTextSize(TypedValue.COMPLEX_UNIT_PX, scale(130));
        appNameView2.setTypeface(appTypeface);
        companyNameView = (TextView) findViewById(R.id.tvCompanyName);
        companyNameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, scale(30));
        companyNameView.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) appNameView2.getLayoutParams();
        // Vertical margins scale with height: on a 1920 px tall screen this gives 1920 * 50 / 1280
        // = 75 px.
        params.bottomMargin = screenHeight * 50 / 1280;
        params = (RelativeLayout.LayoutParams) companyNameView.getLayoutParams();
        params.bottomMargin = screenHeight * 40 / 1280;
        params = (RelativeLayout.LayoutParams) findViewById(R.id.ivAppIcon).getLayoutParams();
        // The icon is a square sized from width: 1080 px gives 1080 * 300 / 720 = 450 px per side.
        params.width = params.height = screenWidth * 300 / 720;

        // After 1000 ms this opens MainActivity and finishes the splash, so back does not return
        // to it. onDestroy cancels it, so a splash that is left or recreated opens no extra one.
        handler.postDelayed(new Runnable() {
            public void run() {
                Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                SplashActivity.this.startActivity(intent);
                SplashActivity.this.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                SplashActivity.this.finish();
            }
        }, 1000);
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
