/*
 * Declares a data binding for a layout with a title, a selected index and a two-action listener,
 * which a subclass keeps in the protected fields before it redraws. The getters return those
 * fields as stored, so each one is null until its setter has run.
 */
package com.lannedor.citybus.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import com.lannedor.citybus.common.DualActionListener;

abstract public class FragmentContainerBinding extends ViewDataBinding {
    protected String mTitle;
    protected DualActionListener mPresenter;
    protected Integer mSelectedIndex;

    public abstract void setIsVisible(Boolean isVisible);
    public abstract void setListener(DualActionListener listener);
    public abstract void setSelectedIndex(Integer selectedIndex);
    public abstract void setTitle(String  title);

    public Integer getSelectedIndex() {
        return mSelectedIndex;
    }

    public String getTitle() {
        return mTitle;
    }

    protected FragmentContainerBinding(Object obj, View view, int i, FrameLayout flFragmentContainer) {
        super(obj, view, i);
    }
}
