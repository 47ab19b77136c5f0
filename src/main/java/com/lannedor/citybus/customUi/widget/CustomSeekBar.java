/*
 * Extends the AppCompat seek bar so it can be laid out, drawn and dragged vertically, with its
 * thumb and track taken from layout attributes. The constructor reads the attributes once, and the
 * rotation value then steers measuring, size changes, drawing and touch handling, so all four
 * overrides must agree. In vertical mode, width and height are swapped before the base class sees
 * them. The base class therefore lays out a horizontal bar as long as the view is high, and onDraw
 * turns the canvas to stand that bar upright.
 */
package com.lannedor.citybus.customUi.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.core.content.ContextCompat;

import com.lannedor.citybus.StyleableIds;

public final class CustomSeekBar extends AppCompatSeekBar
{
    /**
     * Only 90 and 270 switch to vertical mode; any other rotation read from the attributes, such
     * as 180, behaves like 0.
     */
    private static final int ROTATION_0 = 0;
    private static final int ROTATION_270 = 270;
    private static final int ROTATION_90 = 90;
    /**
     * Separate from getContext(): setCtx changes only this field, and setThumbDrawable still loads
     * through getContext().
     */
    public Context ctx;
    private int progressDrawableResId;
    private boolean transparentProgress;
    private int rotation;

    public CustomSeekBar(Context context, AttributeSet attributeSet)
    {
        super(context, attributeSet);
        rotation = ROTATION_0;
        ctx = context;
        readAttributes(context, attributeSet, 0, 0);
    }

    /**
     * Returns with the defaults when there is no attribute set. Parameters i and j first carry the
     * default style attribute and resource, then are reused for the thumb resource id and the
     * thumb size.
     */
    private void readAttributes(Context context, AttributeSet attributeset, int i, int j)
    {
        if (attributeset == null)
        {
            return;
        }
        TypedArray typedarray = context.obtainStyledAttributes(attributeset, StyleableIds.cardAttrs, i, j);
        rotation = typedarray.getInteger(4, 0);
        i = typedarray.getResourceId(5, 0);
        progressDrawableResId = typedarray.getResourceId(3, 0);
        transparentProgress = typedarray.getBoolean(1, false);
        if (i != 0)
        {
            Object obj;
            Canvas canvas;
            j = typedarray.getDimensionPixelSize(6, 0);
            if (j != 0)
            {
                obj = BitmapFactory.decodeResource(getResources(), i);
                if (obj != null)
                {
                    // Scale the thumb bitmap to a square of the configured size
                    Bitmap thumb = Bitmap.createBitmap(j, j, android.graphics.Bitmap.Config.ARGB_8888);
                    canvas = new Canvas(thumb);
                    j = ((Bitmap) (obj)).getWidth();
                    i = ((Bitmap) (obj)).getHeight();
                    // The whole source is stretched into the square without keeping its aspect, so
                    // a 48 by 32 bitmap at size 24 becomes 24 by 24.
                    canvas.drawBitmap(((Bitmap) (obj)), new Rect(0, 0, j, i), new Rect(0, 0, thumb.getWidth(), thumb.getHeight()), null);
                    setThumb(new BitmapDrawable(getResources(), thumb));
                } else
                {
                    // Reached when decodeResource could not produce a bitmap, for example from an
                    // XML drawable; the configured size is then ignored.
                    obj = ContextCompat.getDrawable(context, i);
                    if (obj != null)
                    {
                        canvas = new Canvas();
                        canvas.setBitmap(Bitmap.createBitmap(((Drawable) (obj)).getIntrinsicWidth(), ((Drawable) (obj)).getIntrinsicHeight(), android.graphics.Bitmap.Config.ARGB_8888));
                        ((Drawable) (obj)).setBounds(0, 0, ((Drawable) (obj)).getIntrinsicWidth(), ((Drawable) (obj)).getIntrinsicHeight());
                        ((Drawable) (obj)).draw(canvas);
                        setThumb(((Drawable) (obj)));
                    }
                }
            } else
            {
                obj = ContextCompat.getDrawable(context, i);
                if (obj != null)
                {
                    canvas = new Canvas();
                    canvas.setBitmap(Bitmap.createBitmap(((Drawable) (obj)).getIntrinsicWidth(), ((Drawable) (obj)).getIntrinsicHeight(), android.graphics.Bitmap.Config.ARGB_8888));
                    ((Drawable) (obj)).setBounds(0, 0, ((Drawable) (obj)).getIntrinsicWidth(), ((Drawable) (obj)).getIntrinsicHeight());
                    ((Drawable) (obj)).draw(canvas);
                    setThumb(((Drawable) (obj)));
                }
            }
        }
            // Runs whether or not a thumb was given. The transparent flag wins over a track
            // drawable id, and with neither set the theme's track stays.
            if (transparentProgress)
            {
                setProgressDrawable(new ColorDrawable(ContextCompat.getColor(context, android.R.color.transparent)));
            } else
            if (progressDrawableResId != 0)
            {
                setProgressDrawable(ContextCompat.getDrawable(context, progressDrawableResId));
            }
            typedarray.recycle();
    }

    /**
     * Uses the same scaling as the attribute path: resource i becomes a j by j thumb, and j must
     * be positive or Bitmap.createBitmap throws. If decoding fails, i still holds the resource id
     * and the thumb falls back to the drawable's intrinsic size.
     */
    public final void setScaledThumb(int i, int j)
    {
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), i);
        if (bitmap != null)
        {
            Bitmap bitmap1 = Bitmap.createBitmap(j, j, android.graphics.Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap1);
            j = bitmap.getWidth();
            i = bitmap.getHeight();
            canvas.drawBitmap(bitmap, new Rect(0, 0, j, i), new Rect(0, 0, bitmap1.getWidth(), bitmap1.getHeight()), null);
            setThumb(new BitmapDrawable(getResources(), bitmap1));
            return;
        } else
        {
            setThumbDrawable(i);
            return;
        }
    }

    public final Context getCtx()
    {
        return ctx;
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        // Rotating by -90 and shifting by the height puts a point x along the bar at height minus
        // x from the top, so progress starts at the bottom and grows upward. The 270 branch puts
        // that point x from the top, so progress grows downward.
        if (rotation == ROTATION_90)
        {
            canvas.rotate(-90F);
            canvas.translate(-getHeight(), 0.0F);
        } else
        if (rotation == ROTATION_270)
        {
            canvas.rotate(90F);
            canvas.translate(0.0F, -getWidth());
        }
        super.onDraw(canvas);
    }

    @Override
    protected synchronized void onMeasure(int i, int j)
    {
        // Specs go in swapped and the result is swapped back: if the base class measures 400 by 48
        // under the swapped specs, the view reports 48 wide by 400 high.
        if (rotation == ROTATION_90 || rotation == ROTATION_270)
        {
            super.onMeasure(j, i);
            setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
            return;
        } else
        {
            super.onMeasure(i, j);
            setMeasuredDimension(getMeasuredWidth(), getMeasuredHeight());
            return;
        }
    }

    @Override
    protected void onSizeChanged(int i, int j, int k, int l)
    {
        if (rotation == ROTATION_90 || rotation == ROTATION_270)
        {
            super.onSizeChanged(j, i, l, k);
            return;
        } else
        {
            super.onSizeChanged(i, j, k, l);
            return;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionevent)
    {
        if (!isEnabled())
        {
            return false;
        }
        if (rotation == ROTATION_90 || rotation == ROTATION_270)
        {
            switch (motionevent.getAction())
            {
            default:
                return true;

            // down, up and move: progress follows the vertical touch position
            case 0:
            case 1:
            case 2:
                // Progress counts from the bottom. With max 100 and height 400, a touch at y 100
                // gives 100 minus 25, so 75; the top edge gives max and the bottom edge 0. Touches
                // beyond the view give values outside that range, which the base ProgressBar
                // clamps.
                int i = getMax() - (int)(((float)getMax() * motionevent.getY()) / (float)getHeight());
                if (rotation == ROTATION_90 || rotation == ROTATION_270)
                {
                    setProgress(i);
                } else
                {
                    setProgress(i);
                }
                Log.i("Progress", "" + String.valueOf(getProgress()));
                onSizeChanged(getWidth(), getHeight(), 0, 0);
                return true;
            }
        } else
        {
            return super.onTouchEvent(motionevent);
        }
    }

    public final void setCtx(Context context)
    {
        ctx = context;
    }

    @Override
    public synchronized void setProgress(int i)
    {
        super.setProgress(i);
        // Every progress change, from touch or from code, re-runs the size callback with the
        // current size and 0 as the old size. The base class then places thumb and track again,
        // and in vertical mode the override swaps the sizes first.
        onSizeChanged(getWidth(), getHeight(), 0, 0);
    }

    public final void setThumbDrawable(int i)
    {
        Drawable drawable = ContextCompat.getDrawable(getContext(), i);
        if (drawable != null)
        {
            Canvas canvas = new Canvas();
            canvas.setBitmap(Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), android.graphics.Bitmap.Config.ARGB_8888));
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            drawable.draw(canvas);
            setThumb(drawable);
        }
    }

}
