/*
 * Holds the views of a related-products container card: an action button, left and right images, a
 * nested RecyclerView of items, and title and subtitle texts. A
 * RelatedProductsContainerItemViewModel drives it and reaches a concrete subclass through the
 * abstract setter. The constructor only stores the views it is given.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.relatedproducts.RelatedProductsContainerItemViewModel;

public abstract class ImageCardBinding extends ViewDataBinding {
    /**
     * Public and non-final, so code can read or replace it directly without calling setViewModel.
     */
    public RelatedProductsContainerItemViewModel viewModel;

    public final AppCompatButton actionButton;
    public final AppCompatImageView leftImage;
    public final AppCompatImageView rightImage;
    public final RecyclerView itemList;
    public final AppCompatTextView titleText;
    public final AppCompatTextView subtitleText;

    public ImageCardBinding(
            DataBindingComponent bindingComponent,
            View root,
            AppCompatButton actionButton,
            AppCompatImageView leftImage,
            AppCompatImageView rightImage,
            RecyclerView itemList,
            AppCompatTextView titleText,
            AppCompatTextView subtitleText
    ) {
        // The base class tracks one observable local field for this binding.
        super(bindingComponent, root, 1);
        this.actionButton = actionButton;
        this.leftImage = leftImage;
        this.rightImage = rightImage;
        this.itemList = itemList;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    public abstract void setViewModel(RelatedProductsContainerItemViewModel viewModel);
}
