/*
 * Draws a BMI scale and gives the BMI label. onDraw fills the lower half of the view with one
 * coloured bar per entry of ranges, each clipped to 15–40 and mapped linearly onto the width, then
 * draws a black marker over the full height. getBodyDescription returns the label of the first
 * range whose upper bound is above the BMI. Setting weight or height does not call invalidate, so
 * the caller must redraw.
 */
package com.quaravio.kickboxingworkout.customui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import app.ui.widgets.ValueRange;

/**
 * BMI scale from 15 to 40 in coloured ranges, with a marker at the BMI of weight (kg) and
 * height (m).
 */
public class BMIView extends View {

    public int gender;
    public float weight = 65;
    public float height = 1.75f;

    /**
     * onDraw reads getValue(0) as a range's start and getValue(1) as its end; entries must stay in
     * ascending order, because the label lookup stops at the first match.
     */
    public ValueRange[] ranges = {
            new ValueRange(0, 0, "Severely underweight", 0, 16),
            new ValueRange(1, 0, "Underweight", 16, 18.5f),
            new ValueRange(2, 0, "Healthy weight", 18.5f, 25),
            new ValueRange(3, 0, "Overweight", 25, 30),
            new ValueRange(4, 0, "Moderately obese", 30, 35),
            new ValueRange(5, 0, "Severely obese", 35, 40),
            new ValueRange(6, 0, "Very severely obese", 40, Float.MAX_VALUE)};
    /**
     * One colour per range in the same order; this array must be at least as long as ranges, or
     * onDraw indexes past its end.
     */
    public int[] colors = {0xff3f51b5, 0xff03a9f4, 0xff4caf50, 0xffffc107, 0xffff9800, 0xfff44336, 0xffb71c1c};
    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BMIView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public float getBmiValue() {
        // With the defaults, 65 / (1.75 × 1.75) = 65 / 3.0625 ≈ 21.2; a height of 0 gives
        // infinity, or NaN when the weight is 0 too.
        return weight / (height * height);
    }

    public String getBodyDescription() {
        float bmi = getBmiValue();
        for (ValueRange range : ranges) {
            // Upper bounds are exclusive: 21.2 gives Healthy weight, and exactly 25 falls through
            // to Overweight.
            if (bmi < range.getValue(1)) {
                return range.label;
            }
        }
        // Reached only when no comparison succeeds, as for infinity or NaN from a zero height.
        return ranges[ranges.length - 1].label;
    }

    @Override
    public void onDraw(Canvas canvas) {
        float width = getWidth();
        float bar = getHeight() / 2f;
        for (int i = 0; i < ranges.length; i++) {
            float start = Math.max(ranges[i].getValue(0), 15);
            float end = Math.min(ranges[i].getValue(1), 40);
            paint.setColor(colors[i]);
            // On a 500 px wide view, Underweight spans (16 − 15) / 25 and (18.5 − 15) / 25 of the
            // width, so from 20 px to 70 px; the first range starts at the clip of 15 and the last
            // ends at the clip of 40.
            canvas.drawRect((start - 15) / 25 * width, bar, (end - 15) / 25 * width, getHeight(), paint);
        }
        // marker at the BMI, kept inside the scale
        float x = (Math.max(15, Math.min(40, getBmiValue())) - 15) / 25 * width;
        paint.setColor(Color.BLACK);
        // 3 px on each side of x, drawn last so it lies on top of the bars.
        canvas.drawRect(x - 3, 0, x + 3, getHeight(), paint);
    }
}
