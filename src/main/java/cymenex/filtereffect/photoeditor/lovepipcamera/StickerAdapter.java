package cymenex.filtereffect.photoeditor.lovepipcamera;

import android.graphics.Color;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

/**
 * The pickers' items. Mode 0 shows each item's drawable and a tap sends
 * SelectedImageActivity.messageHandler what 1 with that drawable id; mode 1 shows the colour that
 * the item's index picks and a tap sends what 2 with that colour string.
 */
public class StickerAdapter extends RecyclerView.Adapter<StickerAdapter.Holder> {
    private final String[] colors = new String[]{
            "#FFFFFF", "#000000", "#F44336", "#E91E63", "#9C27B0",
            "#3F51B5", "#2196F3", "#4CAF50", "#FFEB3B", "#FF9800"
    };
    private final List<StickerItem> items;
    private final int mode;

    public StickerAdapter(List<StickerItem> items, int mode) {
        this.items = items;
        this.mode = mode;
    }

    static class Holder extends RecyclerView.ViewHolder {
        Holder(ImageView view) {
            super(view);
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView view = new ImageView(parent.getContext());
        // Fits the picker, which is scale(125) high.
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(MainActivity.scale(110), MainActivity.scale(110));
        params.setMargins(MainActivity.scale(8), MainActivity.scale(8), MainActivity.scale(8), MainActivity.scale(8));
        view.setLayoutParams(params);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        ImageView view = (ImageView) holder.itemView;
        int id = items.get(position).id;
        final Object obj;
        if (mode == 0) {
            view.setImageResource(id);
            obj = id;
        } else {
            view.setBackgroundColor(Color.parseColor(colors[id]));
            obj = colors[id];
        }
        view.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Mode 0 sends what 1, mode 1 sends what 2.
                Message.obtain(SelectedImageActivity.messageHandler, mode + 1, obj).sendToTarget();
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
