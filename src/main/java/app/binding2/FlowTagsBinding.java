/*
 * Holds the views of a product-group card and the ProductGroup it shows: a FlowLayout of tags, a
 * title, two included ImageTextBinding4 cards, an image, and an info container with price, count
 * and label texts above a divider. Subclasses implement setViewModel and fill these views.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.product.group.ProductGroup;

import com.nex3z.flowlayout.FlowLayout;

public abstract class FlowTagsBinding extends ViewDataBinding {
    public final FlowLayout tagLayout;
    public final AppCompatTextView titleView;
    /**
     * The two cards are bindings of included layouts, each with its own variables and rebind
     * cycle.
     */
    public final ImageTextBinding4 primaryCard;
    public final ImageTextBinding4 secondaryCard;
    public final AppCompatImageView imageView;
    public final LinearLayoutCompat infoContainer;
    public final AppCompatTextView priceText;
    public final AppCompatTextView countText;
    public final AppCompatTextView labelText;
    public final View divider;
    public ProductGroup viewModel;

    public FlowTagsBinding(DataBindingComponent component, View view, FlowLayout tagLayout, AppCompatTextView titleView, ImageTextBinding4 primaryCard, ImageTextBinding4 secondaryCard, AppCompatImageView imageView, LinearLayoutCompat infoContainer, AppCompatTextView priceText, AppCompatTextView countText, AppCompatTextView labelText, View divider) {
        // Two observable slots, 0 and 1, are reserved for subclasses to register with
        // updateRegistration.
        super(component, view, 2);
        this.tagLayout = tagLayout;
        this.titleView = titleView;
        this.primaryCard = primaryCard;
        this.secondaryCard = secondaryCard;
        this.imageView = imageView;
        this.infoContainer = infoContainer;
        this.priceText = priceText;
        this.countText = countText;
        this.labelText = labelText;
        this.divider = divider;
    }

    public abstract void setViewModel(ProductGroup viewModel);
}
