package app.binding2;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import android.view.View;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatTextView;
import favorite.FavoriteProductItem;

/**
 * Base binding of the empty favourite list item: the container with its title and subtitle texts, plus
 * the bound favourite item.
 */
public abstract class EmptyFavoriteItemBinding extends ViewDataBinding {
    public final LinearLayout container;
    public final AppCompatTextView subtitleText;
    public final AppCompatTextView titleText;

    protected FavoriteProductItem viewModel;

    protected EmptyFavoriteItemBinding(DataBindingComponent component, View root, LinearLayout container, AppCompatTextView subtitleText, AppCompatTextView titleText) {
        super(component, root, 0);
        this.container = container;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }

    public abstract void setViewModel(FavoriteProductItem viewModel);
}
