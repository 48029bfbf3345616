package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import list.nested.NestedListItem;

/**
 * Binds a NestedListItem into two images, a nested RecyclerView and two texts. One observable
 * local field is reserved.
 */
public abstract class ImageListBinding5 extends ViewDataBinding {
    public final AppCompatImageView imageView;
    public NestedListItem item;
    public final RecyclerView recyclerView;
    public final AppCompatImageView thumbnailView;
    public final AppCompatTextView titleView;
    public final AppCompatTextView subtitleView;

    public abstract void setItem(NestedListItem nestedListItem);

    public ImageListBinding5(DataBindingComponent dataBindingComponent, View view, AppCompatImageView imageView, AppCompatImageView thumbnailView, RecyclerView recyclerView, AppCompatTextView titleView, AppCompatTextView subtitleView) {
        super(dataBindingComponent, view, 1);
        this.imageView = imageView;
        this.thumbnailView = thumbnailView;
        this.recyclerView = recyclerView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }
}
