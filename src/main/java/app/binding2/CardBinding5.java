/*
 * Holds the views of a card for data binding: a FrameLayout container, an inner LinearLayoutCompat
 * and title and subtitle text views. They are bound from a nullable AnniversaryItem that is given
 * through setItem.
 */
package app.binding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.anniversary.AnniversaryItem;

public abstract class CardBinding5 extends ViewDataBinding {

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final LinearLayoutCompat contentLayout;

    @NonNull
    public final AppCompatTextView titleView;

    @NonNull
    public final AppCompatTextView subtitleView;

    @Nullable
    public AnniversaryItem item;

    /**
     * Passes 1 to ViewDataBinding, which reserves one slot for an observable field that a subclass
     * can register. The four views are kept exactly as passed.
     */
    public CardBinding5(DataBindingComponent bindingComponent, View root, FrameLayout container, LinearLayoutCompat contentLayout, AppCompatTextView titleView, AppCompatTextView subtitleView) {
        super(bindingComponent, root, 1);
        this.container = container;
        this.contentLayout = contentLayout;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    public abstract void setItem(@Nullable AnniversaryItem item);
}
