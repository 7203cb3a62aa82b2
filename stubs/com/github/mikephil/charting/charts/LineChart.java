// Stand-in for the chart library's LineChart: keeps the data and settings it is given and draws
// each data set's line plainly, with the x axis formatter's labels at the bottom. Visible x: at
// most visibleXRangeMaximum units from viewX (a(float)), kept within the data.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import e.d.b.a.d.h;
import e.d.b.a.d.i;
import e.d.b.a.e.f_2;
import e.d.b.a.e.j;

public class LineChart extends View {
    public f_2<?> c;
    public final e.d.b.a.d.c description = new e.d.b.a.d.c();
    public final h xAxis = new h();
    public final i axisLeft = new i(), axisRight = new i();
    public boolean touchEnabled, dragEnabled, scaleEnabled, drawGridBackground, highlightPerDragEnabled;
    public float dragDecelerationFrictionCoef, visibleXRangeMaximum, viewX;
    public float[] offsets = new float[4];
    public int borderColor;
    final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public e.d.b.a.d.c getDescription() {
        return description;
    }

    public h getXAxis() {
        return xAxis;
    }

    public i getAxisLeft() {
        return axisLeft;
    }

    public i getAxisRight() {
        return axisRight;
    }

    /**
     * Touch, drag and scale flags are only stored, and this view handles no gestures, unlike the
     * library chart, which drags and zooms according to them.
     */
    public void setTouchEnabled(boolean on) {
        touchEnabled = on;
    }

    public void setDragEnabled(boolean on) {
        dragEnabled = on;
    }

    public void setScaleEnabled(boolean on) {
        scaleEnabled = on;
    }

    public void setDrawGridBackground(boolean on) {
        drawGridBackground = on;
    }

    public void setHighlightPerDragEnabled(boolean on) {
        highlightPerDragEnabled = on;
    }

    public void setDragDecelerationFrictionCoef(float coef) {
        dragDecelerationFrictionCoef = coef;
    }

    public void setBorderColor(int color) {
        borderColor = color;
    }

    /** Offsets left, top, right, bottom (dp). */
    public void a(float left, float top, float right, float bottom) {
        offsets = new float[]{left, top, right, bottom};
    }

    public void setData(f_2<?> data) {
        c = data;
        invalidate();
    }

    public f_2<?> getData() {
        return c;
    }

    public void setVisibleXRangeMaximum(float range) {
        visibleXRangeMaximum = range;
    }

    /** Moves the view so x is its left edge. */
    public void a(float x) {
        viewX = x;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float l = e.d.b.a.l.i.a(offsets[0]), t = e.d.b.a.l.i.a(offsets[1]);
        float w = getWidth() - l - e.d.b.a.l.i.a(offsets[2]), ht = getHeight() - t - e.d.b.a.l.i.a(offsets[3]);
        canvas.clipRect(l, t, l + w, t + ht);
        if (drawGridBackground) canvas.drawColor(0xFFF0F0F0);
        if (c == null || c.xMin > c.xMax) return;
        float x0 = c.xMin, xs = c.xMax - c.xMin;
        if (visibleXRangeMaximum > 0 && xs > visibleXRangeMaximum) {
            x0 = Math.max(c.xMin, Math.min(viewX, c.xMax - visibleXRangeMaximum));
            xs = visibleXRangeMaximum;
        }
        if (xs == 0) xs = 1;
        float y0 = c.yMin - 1, ys = c.yMax - c.yMin + 2;
        paint.setTextSize(e.d.b.a.l.i.a(xAxis.textSize));
        for (Object o : c.i_2) {
            j set = (j) o;
            paint.setStrokeWidth(e.d.b.a.l.i.a(set.lineWidth));
            float px = 0, py = 0;
            for (int n = 0; n < set.values.size(); n++) {
                e.d.b.a.e.h p = set.values.get(n);
                float x = l + (p.x - x0) / xs * w, y = t + ht - (p.y - y0) / ys * ht;
                paint.setColor(set.color);
                if (n > 0) canvas.drawLine(px, py, x, y, paint);
                if (set.M) {
                    paint.setColor(set.circleColor);
                    canvas.drawCircle(x, y, e.d.b.a.l.i.a(3), paint);
                }
                if (xAxis.g != null) {
                    paint.setColor(xAxis.f);
                    canvas.drawText(xAxis.g.a(p.x, xAxis), x, t + ht - 2, paint);
                }
                px = x;
                py = y;
            }
        }
    }
}
