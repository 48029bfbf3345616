/*
 * Abstract binding base for a section made of an image, a RecyclerView and two text views. A
 * subclass implements setItem to bind a CartListState, which is kept in callback.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.cart.model.CartListState;

public abstract class RecyclerSectionBinding2 extends ViewDataBinding {
    public static final int DEFAULT_RES = 0;
    public final AppCompatImageView imageView;
    public final RecyclerView listView;
    public final AppCompatTextView subtitleView;
    public final AppCompatTextView titleView;
    public CartListState callback;

    public RecyclerSectionBinding2(DataBindingComponent dataBindingComponent, View view, AppCompatImageView appCompatImageView, RecyclerView recyclerView, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2) {
        // The 0 passed to ViewDataBinding means this base tracks no observable local fields.
        super(dataBindingComponent, view, 0);
        // The constructor takes the image, list, title and subtitle views in that order, so
        // callers must pass them the same way.
        this.imageView = appCompatImageView;
        this.listView = recyclerView;
        this.titleView = appCompatTextView;
        this.subtitleView = appCompatTextView2;
    }

    public abstract void setItem(CartListState cartListState);
}
