/*
 * Abstract data-binding base that holds an icon view and two text views for one layout, plus a
 * FollowItemModel item that subclasses bind through setItem.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import follow.FollowItemModel;

public abstract class FollowButtonBase extends ViewDataBinding {

    public FollowItemModel item;

    public final AppCompatImageView iconView;

    public final AppCompatTextView countView;

    public final AppCompatTextView titleView;

    public FollowButtonBase(View view, AppCompatImageView appCompatImageView, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2, DataBindingComponent bindingComponent) {
        // The last argument 0 means this base reserves no observable field slots.
        super(bindingComponent, view, 0);
        this.iconView = appCompatImageView;
        // Argument order differs from field order: the first text view argument becomes titleView
        // and the second becomes countView.
        this.titleView = appCompatTextView;
        this.countView = appCompatTextView2;
    }

    public abstract void setItem(FollowItemModel followItemModel);
}
