/*
 * Abstract binding for a title and subtitle pair bound from a ProvisionItem that subclasses set
 * through setItem.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import product.provision.ProvisionItem;

public abstract class TextPairBinding4 extends ViewDataBinding {
    public final AppCompatTextView subtitleText;
    public final AppCompatTextView titleText;
    public ProvisionItem item;

    public abstract void setItem( ProvisionItem provisionItem);

    /**
     * The first text view is stored as the title and the second as the subtitle; no observed local
     * fields are declared.
     */
    public TextPairBinding4(DataBindingComponent bindingComponent, View view, final AppCompatTextView textView, final AppCompatTextView appCompatTextView) {
        super(bindingComponent, view, 0);
        this.titleText = textView;
        this.subtitleText = appCompatTextView;
    }
}
