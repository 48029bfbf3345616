/*
 * Declares the binding contract for a card layout with five text views and two image views.
 * Subclasses receive the views through the constructor and implement the three setters, which
 * correspond to the title, subtitle and selection values held in the public fields.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ArtistCardBinding extends ViewDataBinding {

    /**
     * Boxed, so it can hold null as well as true or false.
     */
    public Boolean isSelected;
    public String subtitleText;
    public String titleText;

    public ArtistCardBinding(DataBindingComponent bindingComponent,
            View root,
            AppCompatTextView nameView,
            AppCompatTextView priceView,
            AppCompatImageView thumbnailView,
            AppCompatTextView stockView,
            AppCompatTextView ratingView,
            AppCompatImageView badgeView,
            AppCompatTextView countView) {
        // A local field count of zero means this level registers no observable fields of its own.
        super(bindingComponent,
                root,
                0);
        this.nameView = nameView;
        this.priceView = priceView;
        this.thumbnailView = thumbnailView;
        this.stockView = stockView;
        this.ratingView = ratingView;
        this.badgeView = badgeView;
        this.countView = countView;
    }

    public final AppCompatTextView nameView;
    public final AppCompatTextView priceView;
    public final AppCompatImageView thumbnailView;
    public final AppCompatTextView stockView;
    public final AppCompatTextView ratingView;
    public final AppCompatImageView badgeView;
    public final AppCompatTextView countView;

    /**
     * Declared without a body, so each concrete subclass decides how the value reaches the views.
     */
    public abstract void setSubtitleText(String subtitleText);

    public abstract void setSelected(Boolean isSelected);

    public abstract void setTitleText(String titleText);
}
