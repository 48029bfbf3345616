/*
 * Abstract binding for a row with an icon between a title and a subtitle, bound to a
 * RealTimeProductItem through a subclass's setItem.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.home.realtime.RealTimeProductItem;

public abstract class TextImageBinding3 extends ViewDataBinding {

    public final AppCompatTextView titleText;
    public final AppCompatImageView iconImage;
    public final AppCompatTextView subtitleText;

    @Nullable
    public RealTimeProductItem item;

    /**
     * The icon comes before both texts here and the component comes last, so a subclass has to
     * pass its mapped views in this order.
     */
    public TextImageBinding3(
            View rootView,
            AppCompatImageView iconImage,
            AppCompatTextView titleText,
            AppCompatTextView subtitleText,
            DataBindingComponent bindingComponent
    ) {
        // One observable local field is reserved.
        super(bindingComponent, rootView, 1);
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.subtitleText = subtitleText;

    }

    public abstract void setItem(@Nullable RealTimeProductItem item);

}
