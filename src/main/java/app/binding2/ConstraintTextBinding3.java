/*
 * Holds a ConstraintLayout with title, subtitle and count text views for data binding, all filled
 * from a nullable ConstraintTextInfo that is set through setInfo. The views are fixed at
 * construction, while the info can be replaced later.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.constrainttext.ConstraintTextInfo;

public abstract class ConstraintTextBinding3 extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final AppCompatTextView titleView;

    @NonNull
    public final AppCompatTextView subtitleView;

    @NonNull
    public final AppCompatTextView countView;

    @Nullable
    public ConstraintTextInfo info;

    /**
     * Passes 0 to ViewDataBinding as its count of observed local fields, then stores each view
     * unchanged.
     */
    public ConstraintTextBinding3(DataBindingComponent bindingComponent, View root, ConstraintLayout container, AppCompatTextView titleView, AppCompatTextView subtitleView, AppCompatTextView countView) {
        super(bindingComponent, root, 0);
        this.container = container;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.countView = countView;
    }

    public abstract void setInfo(@Nullable ConstraintTextInfo info);
}
