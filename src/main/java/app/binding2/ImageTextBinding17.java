/*
 * Abstract binding base pairing an icon and a text view with a SelectableBoxViewModel set through
 * setModel.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import selectablebox.SelectableBoxViewModel;

public abstract class ImageTextBinding17 extends ViewDataBinding {

    public final AppCompatImageView iconView;

    public final AppCompatTextView textView;

    public SelectableBoxViewModel model;

    /**
     * Takes the binding component last, unlike its sibling bindings, and moves it to first place
     * for the superclass; one local field slot is reserved for an observable.
     */
    public ImageTextBinding17(View root, AppCompatImageView iconView, AppCompatTextView textView, androidx.databinding.DataBindingComponent bindingComponent) {
        super(bindingComponent, root, 1);
        this.iconView = iconView;
        this.textView = textView;
    }

    public abstract void setModel(SelectableBoxViewModel model);
}
