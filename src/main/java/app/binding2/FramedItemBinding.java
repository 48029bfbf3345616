/*
 * Wraps an included TextSelectBinding in a FrameLayout and holds the UserRecommendItem it shows;
 * subclasses implement setModel.
 */
package app.binding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.home.userrecommend.UserRecommendItem;

public abstract class FramedItemBinding extends ViewDataBinding {
    public final FrameLayout container;
    /**
     * Binding of the included layout, with its own variables and rebind cycle.
     */
    public final TextSelectBinding contentView;
    public UserRecommendItem model;

    public FramedItemBinding(DataBindingComponent component, View view, FrameLayout container, TextSelectBinding contentView) {
        // One observable slot, 0, is reserved for subclasses.
        super(component, view, 1);
        this.container = container;
        this.contentView = contentView;
    }

    public abstract void setModel(UserRecommendItem viewModel);
}
