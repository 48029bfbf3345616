/*
 * Abstract data-binding base whose only child is a nested ImageTextRowBinding2 header; it binds an
 * ImageTextRowModel through an abstract setItem and reserves one local observable field.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.search2.ImageTextRowModel;

public abstract class SelectableItemBinding4 extends ViewDataBinding {

    public SelectableItemBinding4(DataBindingComponent bindingComponent, View root,
        ImageTextRowBinding2 headerView) {
        super(bindingComponent, root, 1);
        this.headerView = headerView;
    }

    public final ImageTextRowBinding2 headerView;

    public abstract void setItem(ImageTextRowModel Item);

    public ImageTextRowModel item;

}
