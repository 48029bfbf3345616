/*
 * Abstract binding for a label row of two icons, three texts and a LinearLayoutCompat container,
 * bound to a SpannableTextItem by a subclass's setItem.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ui.spannable.SpannableTextItem;

public abstract class ImageLabelBinding2 extends ViewDataBinding {

    public final AppCompatTextView titleText;
    public final AppCompatImageView leftIcon;
    public final AppCompatImageView rightIcon;
    public final AppCompatTextView subtitleText;
    public final AppCompatTextView badgeText;
    public final LinearLayoutCompat container;

    public SpannableTextItem mItem;

    /**
     * The parameter order differs from the field order: the root view comes first, the component
     * last, and titleText is the fourth argument, so callers must follow this signature. One
     * observable field is tracked.
     */
    public ImageLabelBinding2(View view, AppCompatImageView leftIcon, AppCompatImageView rightIcon, AppCompatTextView titleText, AppCompatTextView subtitleText, AppCompatTextView badgeText, LinearLayoutCompat container, DataBindingComponent bindingComponent) {
        super(bindingComponent, view, 1);
        this.titleText = titleText;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.subtitleText = subtitleText;
        this.badgeText = badgeText;
        this.container = container;
    }

    public abstract void setItem(SpannableTextItem item);

}
