/*
 * Draws a horizontal bar split into segmentCount equal segments. The layers are a blue fill sized
 * by the drawable level over a grey track, white dividers between the segments, a blue fill inside
 * each segment before currentIndex, and a crimson fill inside the current segment. Each segment's
 * fill is its value in levels multiplied by the segment's usable width, so a value of 1 fills the
 * segment. All geometry is worked out again from the bounds on every draw.
 */
package app.ui.widgets;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

public class SegmentedProgressDrawable extends Drawable {

    public int segmentCount;
    /**
     * draw reads levels.get(currentIndex) and every entry below it, so levels needs at least
     * currentIndex + 1 entries.
     */
    public int currentIndex;

    public Paint paint = null;
    public int activeColor = Color.parseColor("#0974f4");
    public int currentColor = Color.parseColor("#dc143c");
    public int inactiveColor =  Color.parseColor("#C0C0C0");
    public int dividerColor =  Color.parseColor("#FFFFFF");

    public RectF filledRect = null;
    public RectF emptyRect = null;
    public List<RectF> dividerRects= null;
    public List<RectF> filledRects= null;
    public RectF currentRect;
    public List<Float> levels = null;
    public float width;
    public float height;

    public SegmentedProgressDrawable(int segmentCount, final int currentIndex, List<Float> progressLevels) {
        this.segmentCount = segmentCount;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dividerRects = new ArrayList<RectF>();
        filledRects = new ArrayList<>();
        levels = progressLevels;
        this.currentIndex = currentIndex;
    }

    @Override
    public void draw(Canvas canvas) {
        // The rect lists are reused from one draw to the next, so they are emptied first to avoid
        // stacking up old rects.
        dividerRects.clear();
        filledRects.clear();

        Rect bounds = getBounds();
        width = bounds.width();
        height = bounds.height();

        // the drawable level runs from 0 to 10000
        int filledWidth = (int) (getLevel() * width / 10000);
        filledRect = new RectF(0, 0, filledWidth, height);
        emptyRect = new RectF(filledWidth, 0, width, height);
        // Worked example for 1000px and 4 segments: d = 5, segmentWidth = 250, eW = (int) 4.5 = 4,
        // gW = 246, offset = 251, which gives dividers at x = 246, 497 and 748, each 5px wide.
        int d = (int)(width / 200f);
        float segmentWidth = width / segmentCount;
        int eW = (int)(d * 0.9);
        int gW = (int)(segmentWidth - eW);
        int offset = gW + d;

        int tW = gW;
        for(int i = 0; i < segmentCount - 1; i++){
            dividerRects.add(new RectF(tW, 0, tW + d, height));
            tW += offset;
        }

        for(int i = 0; i < currentIndex; i++){
            float percent = levels.get(i);
            // A segment whose level is 0 or less gets no rect.
            if (percent > 0) {
                filledRects.add(new RectF(i * offset, 0, i * offset + (int) (percent * gW), height));
            }
        }

        currentRect = new RectF(currentIndex * offset, 0, currentIndex * offset + (int) (levels.get(currentIndex) * gW), height);

        // Later rects are painted over earlier ones, so the order is overall fill, then track,
        // dividers, segment fills and finally the current segment on top.
        paint.setColor(activeColor);
        canvas.drawRect(filledRect, paint);

        paint.setColor(inactiveColor);
        canvas.drawRect(emptyRect, paint);

        paint.setColor(dividerColor);
        for(RectF e : dividerRects){
            canvas.drawRect(e, paint);
        }

        paint.setColor(activeColor);
        for(RectF e: filledRects){
            canvas.drawRect(e, paint);
        }

        paint.setColor(currentColor);
        canvas.drawRect(currentRect, paint);
    }

    @Override
    public void setAlpha(int alpha) {

    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {

    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
