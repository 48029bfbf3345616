/*
 * Holds a row with two image views and one title text for data binding, bound from a nullable
 * ProductItem2 that is set through setItem.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import home.discovery.item.ProductItem2;

public abstract class IconTextBinding3 extends ViewDataBinding {

    @NonNull
    public final AppCompatImageView firstIcon;

    @NonNull
    public final AppCompatImageView secondIcon;

    @NonNull
    public final AppCompatTextView titleView;

    @Nullable
    public ProductItem2 item;

    /**
     * Passes 1 to ViewDataBinding as its observed-field count, which leaves one slot for a
     * subclass to register an observable. The views are stored as given.
     */
    public IconTextBinding3(DataBindingComponent bindingComponent, View root, AppCompatImageView firstIcon, AppCompatImageView secondIcon, AppCompatTextView titleView) {
        super(bindingComponent, root, 1);
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.titleView = titleView;
    }

    public abstract void setItem(@Nullable ProductItem2 item);
}
