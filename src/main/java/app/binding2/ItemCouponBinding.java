/*
 * Declares the base binding for an item with an icon, a title and a subtitle, bound to a
 * MireTecProductItem through setViewModel.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.miretec.MireTecProductItem;

public abstract class ItemCouponBinding extends ViewDataBinding {

    public final AppCompatImageView iconView;

    public final AppCompatTextView subtitleView;

    public final AppCompatTextView titleView;

    public MireTecProductItem viewModel;

    /**
     * Takes the view first and the component last, unlike the other bindings here; super still
     * receives them in the usual order and reserves one observable field slot.
     */
    public ItemCouponBinding(View view, AppCompatImageView iconView, AppCompatTextView titleView, AppCompatTextView subtitleView, DataBindingComponent component) {
        super(component, view, 1);
        this.iconView = iconView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    public abstract void setViewModel(MireTecProductItem viewModel);
}
