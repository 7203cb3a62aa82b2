/*
 * Adds one switch to the AppBarLayout behaviour: while scrollEnabled is false, nested scrolls are
 * refused at their start and touch events are not intercepted, so neither content scrolling nor a
 * drag on the bar moves it. Both checks short-circuit, so the base class is not consulted while
 * the switch is off.
 */
package com.quaravio.kickboxingworkout.customui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

/**
 * App bar behaviour that stops collapsing and dragging while scrollEnabled is false.
 */
public class CustomAppBarLayoutBehavior extends AppBarLayout.Behavior {

    public boolean scrollEnabled = true;

    /**
     * For creating the behaviour in code; the two-argument constructor is the one
     * CoordinatorLayout uses when a layout names the behaviour.
     */
    public CustomAppBarLayoutBehavior() {
    }

    public CustomAppBarLayoutBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout parent, AppBarLayout child, View directTargetChild, View target, int nestedScrollAxes, int type) {
        return scrollEnabled && super.onStartNestedScroll(parent, child, directTargetChild, target, nestedScrollAxes, type);
    }

    @Override
    public boolean onInterceptTouchEvent(CoordinatorLayout parent, AppBarLayout child, MotionEvent ev) {
        return scrollEnabled && super.onInterceptTouchEvent(parent, child, ev);
    }
}
