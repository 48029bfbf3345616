/*
 * Abstract data binding for an icon and a label inside a ConstraintLayout, holding a String that
 * subclasses bind through setText. It reserves no observable field slots, as the 0 passed to super
 * shows.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class AbstractTextBinding extends androidx.databinding.ViewDataBinding {

    /**
     * Constant zero, assigned in the static initializer below rather than at the declaration.
     */
    public static final int DEFAULT_ID;

    public String mText;

    public final ConstraintLayout root;

    public final AppCompatImageView icon;

    public final AppCompatTextView label;

    static {
        DEFAULT_ID = 0;
    }

    public AbstractTextBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root, ConstraintLayout root,
        AppCompatImageView icon, AppCompatTextView label) {
        super(_bindingComponent, _root, 0);
        this.root = root;
        this.icon = icon;
        this.label = label;
    }

    public abstract void setText(String text);
}
