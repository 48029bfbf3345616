/*
 * Holds the views of an action-bar layout (a close button, an icon, title, subtitle and footer
 * texts, and an action button) for data binding, together with one nullable OrderStateInformation.
 * The constructor receives the already-inflated views and keeps each one as a final public field.
 * The model is supplied later through setViewModel.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.gift.order.OrderStateInformation;

public abstract class ActionBarBinding2 extends ViewDataBinding {

    public static final int DEFAULT_VALUE = 0;

    @NonNull
    public final AppCompatImageButton closeButton;

    @NonNull
    public final AppCompatImageView iconView;

    @NonNull
    public final AppCompatTextView titleView;

    @NonNull
    public final AppCompatButton actionButton;

    @NonNull
    public final AppCompatTextView subtitleView;

    @NonNull
    public final AppCompatTextView footerView;

    @Nullable
    public OrderStateInformation viewModel;

    /**
     * Passes 0 to ViewDataBinding as its count of locally observed fields, so this base class
     * registers no observables of its own.
     */
    public ActionBarBinding2(DataBindingComponent bindingComponent, View root, AppCompatImageButton closeButton, AppCompatImageView iconView, AppCompatTextView titleView, AppCompatButton actionButton, AppCompatTextView subtitleView, AppCompatTextView footerView) {
        super(bindingComponent, root, 0);
        this.closeButton = closeButton;
        this.iconView = iconView;
        this.titleView = titleView;
        this.actionButton = actionButton;
        this.subtitleView = subtitleView;
        this.footerView = footerView;
    }

    /**
     * Subclasses implement this. The parameter is nullable, so an implementation has to cope with
     * a missing model.
     */
    public abstract void setViewModel(@Nullable OrderStateInformation viewModel);
}
