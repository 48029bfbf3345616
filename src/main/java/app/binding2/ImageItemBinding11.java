package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.myinfo.menu.AdBannerViewModel;

/**
 * Holds one icon view for an AdBannerViewModel. It tracks no observable fields.
 */
public abstract class ImageItemBinding11 extends ViewDataBinding {
    public final AppCompatImageView iconView;
    public AdBannerViewModel item;

    public abstract void setItem(AdBannerViewModel adBannerViewModel);

    public ImageItemBinding11(DataBindingComponent dataBindingComponent, View view, AppCompatImageView iconView) {
        super(dataBindingComponent, view, 0);
        this.iconView = iconView;
    }
}
