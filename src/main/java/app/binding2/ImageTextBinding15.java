/*
 * Abstract binding for a search word row that holds an icon and a text view, plus a SearchWordItem
 * for a subclass's setModel.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import app.word.SearchWordItem;

public abstract class ImageTextBinding15 extends ViewDataBinding {

    public SearchWordItem model;

    public final AppCompatTextView text;
    public final AppCompatImageView icon;

    /**
     * The binding component comes last in this constructor but goes first to the superclass, which
     * gets no observable slots.
     */
    public ImageTextBinding15 ( View view, AppCompatImageView icon, AppCompatTextView text, androidx.databinding.DataBindingComponent bindingComponent ) {
        super ( bindingComponent, view, 0 );
        this.icon = icon;
        this.text = text;
    }

    public abstract void setModel ( SearchWordItem SearchWordItem);
}
