/*
 * Abstract binding for an icon and two texts, bound from a TemplateItem2 that subclasses set
 * through setItem.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.home.action.TemplateItem2;

public abstract class ImageTwoTextBinding2 extends ViewDataBinding {
    public final AppCompatImageView icon;
    public TemplateItem2 item;
    public final AppCompatTextView subtitleText;
    public final AppCompatTextView titleText;

    public abstract void setItem( TemplateItem2 templateItem2);

    /**
     * The parameter named subtitleText is stored as titleText, and the one named textView as
     * subtitleText, so callers pass the title view first.
     */
    public ImageTwoTextBinding2(View view, final AppCompatImageView imageView, final AppCompatTextView subtitleText, final AppCompatTextView textView, DataBindingComponent bindingComponent) {
        super(bindingComponent, view, 0);
        this.icon = imageView;
        this.titleText = subtitleText;
        this.subtitleText = textView;
    }
}
