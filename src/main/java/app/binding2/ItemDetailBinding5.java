/*
 * Base binding holding eight views of an item row (three icons, three texts and two dividers) for
 * a split square image item model that subclasses bind through setData.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import viewmodel2.SplitSquareImageItemViewModel;

public abstract class ItemDetailBinding5 extends ViewDataBinding {
    public static final int defaultState = 0;
    public SplitSquareImageItemViewModel data;
    public final AppCompatImageView actionIcon;
    public final View bottomDivider;
    public final AppCompatImageView leadingIcon;
    public final AppCompatTextView priceText;
    public final AppCompatTextView subtitleText;
    public final View topDivider;
    public final AppCompatImageView trailingIcon;
    public final AppCompatTextView titleText;

    public abstract void setData(SplitSquareImageItemViewModel data);

    /**
     * Stores each view exactly as passed and binds nothing itself; no observable-field slots are
     * reserved.
     */
    public ItemDetailBinding5(androidx.databinding.DataBindingComponent bindingComponent, View view, AppCompatImageView leadingIcon, AppCompatImageView trailingIcon, AppCompatImageView actionIcon, AppCompatTextView titleText, AppCompatTextView subtitleText, AppCompatTextView priceText, View topDivider, View bottomDivider) {
        super(bindingComponent, view, 0);
        this.leadingIcon = leadingIcon;
        this.trailingIcon = trailingIcon;
        this.actionIcon = actionIcon;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.priceText = priceText;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
    }
}
