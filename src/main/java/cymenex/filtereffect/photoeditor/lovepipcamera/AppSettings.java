package cymenex.filtereffect.photoeditor.lovepipcamera;

/**
 * Holds the display size that SplashActivity measures, for the screens after it.
 */
public final class AppSettings {
    public static AppSettings instance;
    public int screenWidth, screenHeight;

    public static AppSettings getInstance() {
        if (instance == null) {
            instance = new AppSettings();
        }
        return instance;
    }
}
