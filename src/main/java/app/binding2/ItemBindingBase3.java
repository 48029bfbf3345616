/*
 * Base for bindings that show an ItemViewModel in a title and a subtitle text view. Subclasses
 * store the model in viewModel through setViewModel and bind it. It passes 0 observed fields to
 * ViewDataBinding.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import itemmodel.ItemViewModel;

public abstract class ItemBindingBase3 extends ViewDataBinding {
    public final AppCompatTextView subtitleView;
    public final AppCompatTextView titleView;
    public ItemViewModel viewModel;

    public ItemBindingBase3(DataBindingComponent component, View root , AppCompatTextView titleView, AppCompatTextView subtitleView) {
        super(component, root, 0);
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    public abstract void setViewModel(ItemViewModel viewModel);
}
