package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import product.detail.holder.ProductListItem;

/**
 * Base for a product list row with an image, title, subtitle, count and a nested list.
 */
public abstract class CountItemBinding extends ViewDataBinding {

    public final AppCompatImageView imageView;
    public final AppCompatTextView countView;
    public final AppCompatTextView subtitleView;
    public final AppCompatTextView titleView;
    public final RecyclerView recyclerView;

    public ProductListItem item;

    public CountItemBinding(DataBindingComponent bindingComponent, View root, AppCompatImageView imageView, RecyclerView recyclerView, AppCompatTextView countView, AppCompatTextView subtitleView,
                            AppCompatTextView titleView)
    {
        // One observable local field is tracked on the item.
        super(bindingComponent, root, 1);
        this.imageView = imageView;
        this.recyclerView = recyclerView;
        this.countView = countView;
        this.subtitleView = subtitleView;
        this.titleView = titleView;
    }

    /**
     * Subclasses store the item and request a rebind.
     */
    public abstract void setItem(ProductListItem item);
}
