/*
 * Frame layout that draws its children turned by a whole number of quarter turns, swapping the
 * measure specs for odd turns so the turned content fits.
 */
package com.lannedor.citybus.customUi.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class RotationLayout extends FrameLayout
{
    /**
     * Starts at 0. setViewRotation changes it without requesting layout or a redraw, so a new
     * value shows on the next measure and draw pass.
     */
    private int quarterTurns;

    public RotationLayout(Context context, AttributeSet attributeset)
    {
        super(context, attributeset);
    }

    @Override
    public void dispatchDraw(Canvas canvas)
    {
        if (quarterTurns == 0)
        {
            super.dispatchDraw(canvas);
            return;
        }
        if (quarterTurns == 1)
        {
            canvas.translate(getWidth(), 0.0F);
            canvas.rotate(90F, getWidth() / 2, 0.0F);
            canvas.translate(getHeight() / 2, getWidth() / 2);
        } else
        if (quarterTurns == 2)
        {
            canvas.rotate(180F, getWidth() / 2, getHeight() / 2);
        } else
        {
            canvas.translate(0.0F, getHeight());
            canvas.rotate(270F, getWidth() / 2, 0.0F);
            canvas.translate(getHeight() / 2, -getWidth() / 2);
        }
        super.dispatchDraw(canvas);
    }

    @Override
    protected void onMeasure(int i, int j)
    {
        if (quarterTurns == 1 || quarterTurns == 3)
        {
            super.onMeasure(j, i);
            setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
            return;
        } else
        {
            super.onMeasure(i, j);
            return;
        }
    }

    /**
     * Angles round down to a quarter turn: -90 gives (270 % 360) / 90, so 3, and 100 gives 1.
     * Inputs of -360 or more always store a turn from 0 to 3.
     */
    public void setViewRotation(int i)
    {
        // Normalise the angle to the number of quarter turns (0..3)
        quarterTurns = ((i + 360) % 360) / 90;
    }
}
