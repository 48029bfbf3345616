/*
 * Abstract data-binding holder for a layout with an image button and a text label. It declares
 * setTitle and setSelected for a subclass to implement, next to the public titleText and
 * selectedState fields.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ActionButtonBinding7 extends ViewDataBinding {
    public static final int ZERO = 0;
    public final AppCompatImageButton buttonView;
    public final AppCompatTextView labelView;
    public String titleText;
    public Boolean selectedState;

    public ActionButtonBinding7(DataBindingComponent dataBindingComponent, View view, AppCompatImageButton appCompatImageButton, AppCompatTextView appCompatTextView) {
        // The 0 passed to ViewDataBinding is the number of observable local fields, so this base
        // registers no change listeners of its own.
        super(dataBindingComponent, view, 0);
        this.buttonView = appCompatImageButton;
        this.labelView = appCompatTextView;
    }

    public abstract void setTitle(String str);

    public abstract void setSelected(Boolean bool);
}
