package cymenex.filtereffect.photoeditor.lovepipcamera;

/**
 * One picker entry: a drawable id, or for the background picker an index into its colours.
 */
public class StickerItem {
    final int id;

    public StickerItem(int id) {
        this.id = id;
    }
}
