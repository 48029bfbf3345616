/*
 * Abstract binding for an icon with two texts, bound from a MagazineHomeViewTypeProvider that
 * subclasses set through setItem.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.magazine.MagazineHomeViewTypeProvider;

public abstract class ImageTitleBinding extends ViewDataBinding {
    public MagazineHomeViewTypeProvider item;
    public final AppCompatImageView icon;
    public final AppCompatTextView titleText;
    public final AppCompatTextView subtitleText;

    public abstract void setItem( MagazineHomeViewTypeProvider magazineHomeViewTypeProvider);

    /**
     * Note the order: the first text view argument is stored as subtitleText and the second as
     * titleText.
     */
    public ImageTitleBinding(View view, final AppCompatImageView imageView, final AppCompatTextView textView, final AppCompatTextView appCompatTextView, DataBindingComponent bindingComponent) {
        // Declares one observed local field to ViewDataBinding.
        super(bindingComponent, view, 1);
        this.icon = imageView;
        this.titleText = appCompatTextView;
        this.subtitleText = textView;
    }
}
