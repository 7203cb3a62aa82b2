// Stand-in for the circle progress view: a grey disc with a blue sector for progress/max and the
// progress with its suffix in the middle.
package com.github.lzyzsd.circleprogress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class CircleProgress extends View {
    public int max = 100, progress;
    public String suffixText = "%";
    final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CircleProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Any max is stored here, zero or negative included; the library's CircleProgress keeps its
     * old max unless the new one is above 0.
     */
    public void setMax(int max) {
        this.max = max;
        invalidate();
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    public void setSuffixText(String suffixText) {
        this.suffixText = suffixText;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f, r = Math.min(cx, cy);
        paint.setColor(0xFFCCCCCC);
        canvas.drawCircle(cx, cy, r, paint);
        paint.setColor(0xFF4291F1);
        canvas.drawArc(cx - r, cy - r, cx + r, cy + r, -90, max > 0 ? 360f * progress / max : 0, true, paint);
        paint.setColor(0xFFFFFFFF);
        paint.setTextSize(r / 2);
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(progress + suffixText, cx, cy + r / 6, paint);
    }
}
