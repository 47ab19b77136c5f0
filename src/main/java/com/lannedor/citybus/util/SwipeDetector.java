/*
 * Turns a press-and-release touch into one of four swipe callbacks by comparing where the finger
 * went down with where it came up. onTouch() records the start on the down event and classifies
 * the swipe on the up event. The four hooks do nothing unless a subclass overrides them.
 */
package com.lannedor.citybus.util;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public class SwipeDetector implements View.OnTouchListener {
    private static final int SWIPE_MIN_DISTANCE = 100;
    private static final String TAG = "ActivitySwipeDetector";

    private float endX;
    private float endY;
    private float startX;
    private float startY;

    public void onSwipeLeft() {
    }

    public void onSwipeRight() {
    }

    @Override // android.view.View.OnTouchListener
    public boolean onTouch(View view, MotionEvent motionEvent) {
        Intrinsics.checkNotNullParameter(view, "v");
        Intrinsics.checkNotNullParameter(motionEvent, "event");
        int action = motionEvent.getAction();
        // 0 is MotionEvent.ACTION_DOWN and 1 is ACTION_UP, and every other action, such as a move
        // or a cancel, returns false. Returning true on the down event ensures that the later
        // events of the gesture reach this listener.
        if (action != 0) {
            if (action != 1) {
                return false;
            }
            this.endX = motionEvent.getX();
            this.endY = motionEvent.getY();
            float deltaX = this.startX - this.endX;
            float deltaY = this.startY - this.endY;
            // Distances are in pixels and must strictly exceed 100. Horizontal wins: a start of
            // (50, 300) and an end of (200, 100) give deltaX -150, so onSwipeRight() fires and the
            // deltaY of 200 is never checked.
            if (Math.abs(deltaX) > ((float) SWIPE_MIN_DISTANCE)) {
                if (deltaX < 0.0f) {
                    onSwipeRight();
                    return true;
                } else if (deltaX > 0.0f) {
                    onSwipeLeft();
                    return true;
                }
            } else {
                Log.i(TAG, "Swipe was only " + Math.abs(deltaX) + " long horizontally, need at least " + SWIPE_MIN_DISTANCE);
            }
            if (Math.abs(deltaY) > ((float) SWIPE_MIN_DISTANCE)) {
                // A negative deltaY means the finger ended lower on the screen, since y grows
                // downward.
                if (deltaY < 0.0f) {
                    onSwipeDown();
                    return true;
                } else if (deltaY > 0.0f) {
                    onSwipeUp();
                    return true;
                }
            } else {
                Log.i(TAG, "Swipe was only " + Math.abs(deltaY) + " long vertically, need at least " + SWIPE_MIN_DISTANCE);
            }
            return false;
        }
        this.startX = motionEvent.getX();
        this.startY = motionEvent.getY();
        return true;
    }

    public void onSwipeUp() {
    }

    public void onSwipeDown() {
    }
}
