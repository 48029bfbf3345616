/*
 * Abstract data binding around a single ConstraintLayout root, holding a CountViewModel that
 * subclasses bind through setSection; one observable field slot is reserved for their
 * registrations.
 */
package app.binding2;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import count.CountViewModel;

public abstract class AbstractSectionBinding extends androidx.databinding.ViewDataBinding {

    public CountViewModel mSection;

    public final ConstraintLayout root;

    public AbstractSectionBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root, ConstraintLayout root) {
        super(_bindingComponent, _root, 1);
        this.root = root;
    }

    public abstract void setSection(CountViewModel section);
}
