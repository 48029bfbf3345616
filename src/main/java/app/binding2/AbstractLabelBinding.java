/*
 * Abstract binding base for one label row. It holds the row's image button, container and two text
 * views, which a subclass constructor passes in, plus the current LabeledItem. Subclasses
 * implement setModel to store a model and schedule a rebind.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.data.model.LabeledItem;

public abstract class AbstractLabelBinding extends androidx.databinding.ViewDataBinding {

    public final AppCompatImageButton button;
    public final ConstraintLayout container;
    public final AppCompatTextView primaryText;
    public final AppCompatTextView secondaryText;
    public LabeledItem mModel;

    public AbstractLabelBinding(androidx.databinding.DataBindingComponent component, View view, AppCompatImageButton button, ConstraintLayout container, AppCompatTextView primaryText, AppCompatTextView secondaryText) {
        // The 0 tells ViewDataBinding that this binding watches no observable fields.
        super(component, view, 0);
        this.button = button;
        this.container = container;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }

    public abstract void setModel(LabeledItem label);
}
