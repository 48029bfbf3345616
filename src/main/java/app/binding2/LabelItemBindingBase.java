/*
 * Abstract binding base for a row with a container, an icon and a text view, exposing a label
 * string that subclasses bind through setLabel. It observes no local fields.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class LabelItemBindingBase extends androidx.databinding.ViewDataBinding {
    /**
     * Always 0, assigned once in the static block below; this class does not read it.
     */
    public static final int labelIndex;
    public String label;
    public final ConstraintLayout container;
    public final AppCompatImageView iconView;
    public final AppCompatTextView textView;

    static {
        labelIndex = 0;
    }

    public LabelItemBindingBase(androidx.databinding.DataBindingComponent bindingComponent, View root, ConstraintLayout container, AppCompatImageView iconView, AppCompatTextView textView) {
        super(bindingComponent, root, 0);
        this.container = container;
        this.iconView = iconView;
        this.textView = textView;
    }

    public abstract void setLabel(String label);
}
