/*
 * A VideoView subclass that adds no behaviour; its two constructors let it be created from code
 * and from layout XML.
 */
package com.quaravio.kickboxingworkout.customui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * The exercise video of the workout, rest, pause and detail screens.
 */
public class CustomVideoView extends VideoView {

    public CustomVideoView(Context context) {
        super(context);
    }

    public CustomVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
