/*
 * Abstract binding with an icon and a subtitle text view. It stores a BannerItemViewModel in
 * headerItem for subclasses that implement setHeader, and reserves no observable field slots.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.banner2.BannerItemViewModel;

public abstract class HeaderItemBinding extends ViewDataBinding {

    public BannerItemViewModel headerItem;
    public abstract void setHeader(BannerItemViewModel item);

    public final AppCompatImageView icon;

    public final AppCompatTextView activitySubtitleText;

    public HeaderItemBinding(View root, AppCompatImageView imgView, AppCompatTextView textView8, DataBindingComponent bindingComponent) {
        super(bindingComponent, root, 0);
        this.icon = imgView;
        this.activitySubtitleText = textView8;
    }
}
