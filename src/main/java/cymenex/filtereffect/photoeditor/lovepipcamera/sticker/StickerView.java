package cymenex.filtereffect.photoeditor.lovepipcamera.sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.dreamgirl.lattereditor.R;

/**
 * One sticker on the full-size sticker layer. Its image is drawn through a matrix that starts at
 * the layer's centre and follows drags. In edit it also shows a frame and, at the top-left corner,
 * a delete handle. A touch off the image is not taken, so a sticker underneath gets it.
 */
public class StickerView extends ImageView {
    private final Matrix matrix = new Matrix();
    private final RectF imageRect = new RectF();
    private final RectF deleteRect = new RectF();
    private final Paint framePaint = new Paint();
    private final Bitmap deleteBitmap;
    private boolean inEdit;
    private float lastX, lastY;
    private StickerListener listener;

    public interface StickerListener {
        void onDelete();

        void onSelected(StickerView stickerView);

        void onBringToFront(StickerView stickerView);
    }

    public StickerView(Context context) {
        super(context);
        setScaleType(ScaleType.MATRIX);
        deleteBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.sticker_delete);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(3);
        framePaint.setColor(Color.WHITE);
    }

    public void setOperationListener(StickerListener listener) {
        this.listener = listener;
    }

    public void setInEdit(boolean inEdit) {
        this.inEdit = inEdit;
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (oldw == 0) {
            matrix.setTranslate((w - getDrawable().getIntrinsicWidth()) / 2f, (h - getDrawable().getIntrinsicHeight()) / 2f);
            setImageMatrix(matrix);
        }
    }

    // Where the image and the delete handle are now, in this view's coordinates.
    private void mapRects() {
        imageRect.set(0, 0, getDrawable().getIntrinsicWidth(), getDrawable().getIntrinsicHeight());
        matrix.mapRect(imageRect);
        float half = deleteBitmap.getWidth() / 2f;
        deleteRect.set(imageRect.left - half, imageRect.top - half, imageRect.left + half, imageRect.top + half);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (inEdit) {
            mapRects();
            canvas.drawRect(imageRect, framePaint);
            canvas.drawBitmap(deleteBitmap, null, deleteRect, null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX(), y = event.getY();
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mapRects();
            if (inEdit && deleteRect.contains(x, y)) {
                listener.onDelete();
            } else if (imageRect.contains(x, y)) {
                listener.onSelected(this);
                listener.onBringToFront(this);
            } else {
                return false;
            }
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            matrix.postTranslate(x - lastX, y - lastY);
            setImageMatrix(matrix);
        }
        lastX = x;
        lastY = y;
        return true;
    }
}
