/*
 * Abstract base for bindings that show a DataItem. It holds final references to a list container,
 * an image, four text views and a divider, plus the bound item. Subclasses receive these views
 * through the constructor and must implement setItem.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import checkout.coupon.DataItem;

public abstract class BaseItemBinding2 extends androidx.databinding.ViewDataBinding {

    public static final int DEFAULT_VALUE;

    public final AppCompatImageView imageView;
    public final AppCompatTextView titleView;
    public final AppCompatTextView subtitleView;
    public final AppCompatTextView priceView;
    public final AppCompatTextView countView;
    public final View divider;
    public final LinearLayoutCompat listContainer;


    /**
     * Public and not final, so subclasses keep the last bound item here and other code can also
     * write it directly.
     */
    public DataItem item;

    static {
        DEFAULT_VALUE = 0;
    }

    public BaseItemBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, LinearLayoutCompat listContainer,
    AppCompatImageView imageView, AppCompatTextView titleView,
    AppCompatTextView subtitleView, AppCompatTextView priceView,
    AppCompatTextView countView, View divider) {
        // The 0 tells ViewDataBinding that this binding reserves no local observable slots.
        super(bindingComponent, root, 0);
        this.listContainer = listContainer;
        this.imageView = imageView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.priceView = priceView;
        this.countView = countView;
        this.divider = divider;
    }

    public abstract void setItem(DataItem item);

}
