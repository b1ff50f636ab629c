package cymenex.filtereffect.photoeditor.lovepipcamera;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.MotionEvent;
import android.view.View;

/**
 * The full-size text layer: draws the words it is given, first at its centre, and follows drags
 * that start on them. A touch off the words is not taken, so the stickers underneath get it.
 */
public class TextStickerView extends View {
    final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    String text = "";
    // The centre of the words' baseline.
    float x, y;
    private float lastX, lastY;

    public TextStickerView(Context context) {
        super(context);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(MainActivity.scale(60));
        paint.setColor(Color.WHITE);
        paint.setShadowLayer(4, 2, 2, Color.BLACK);
    }

    public void setText(String text, Typeface typeface) {
        this.text = text;
        paint.setTypeface(typeface);
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (oldw == 0) {
            x = w / 2f;
            y = h / 2f;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawText(text, x, y, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float ex = event.getX(), ey = event.getY();
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // Empty words have no width, so they take no touch.
            Paint.FontMetrics metrics = paint.getFontMetrics();
            if (Math.abs(ex - x) >= paint.measureText(text) / 2 || ey < y + metrics.ascent || ey > y + metrics.descent) {
                return false;
            }
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            x += ex - lastX;
            y += ey - lastY;
            invalidate();
        }
        lastX = ex;
        lastY = ey;
        return true;
    }
}
