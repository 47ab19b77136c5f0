/*
 * Stacks a text label above a seek bar in a vertical layout and passes the bar's max, progress and
 * change listener straight through to the bar. Callers give updateProgressLabel the label text and
 * a progress value, and it shifts the label along x so it sits over the thumb for that progress.
 */
package com.lannedor.citybus.customUi.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * A seek bar with a label above it that follows the thumb.
 */
public final class DynamicSeekBarView extends LinearLayout {
    private final TextView label;
    private final SeekBar seekBar;

    public DynamicSeekBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        label = new AppCompatTextView(context);
        seekBar = new AppCompatSeekBar(context);
        addView(label, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(seekBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public final int getMax() {
        return seekBar.getMax();
    }

    public final void setMax(int max) {
        seekBar.setMax(max);
    }

    public final int getProgress() {
        return seekBar.getProgress();
    }

    public final void setProgress(int progress) {
        seekBar.setProgress(progress);
    }

    public final void setSeekBarChangeListener(SeekBar.OnSeekBarChangeListener listener) {
        seekBar.setOnSeekBarChangeListener(listener);
    }

    /**
     * Shows the text centred over the thumb's position for the given progress, kept inside the view.
     */
    public final void updateProgressLabel(String text, int progress) {
        label.setText(text);
        label.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
        // The track width excludes the bar's padding. Before the first layout pass both this width
        // and the view's are 0, and the clamp below then puts the label at 0.
        int track = seekBar.getWidth() - seekBar.getPaddingLeft() - seekBar.getPaddingRight();
        // A max of 0 would divide by zero, so the thumb is then placed at the track start. For
        // example, a track of 200 with progress 25 and max 100 puts the thumb 50 past the left
        // padding.
        float thumbX = seekBar.getPaddingLeft() + (seekBar.getMax() > 0 ? track * progress / (float) seekBar.getMax() : 0f);
        float x = thumbX - label.getMeasuredWidth() / 2f;
        // The label's left edge is clamped to between 0 and the view width minus the label width.
        // For example, a 60-wide label with the thumb at 20 gives x = -10, so it is drawn at 0.
        label.setTranslationX(Math.max(0f, Math.min(x, getWidth() - label.getMeasuredWidth())));
    }
}
