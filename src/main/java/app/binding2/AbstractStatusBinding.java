/*
 * Abstract data binding with a single label text view, holding an AgeRange that subclasses bind
 * through setStatus; two observable field slots are reserved for their registrations.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import trend.ranking.AgeRange;

public abstract class AbstractStatusBinding extends androidx.databinding.ViewDataBinding {

    public AgeRange mStatus;

    public final AppCompatTextView label;

    public AbstractStatusBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root, AppCompatTextView label) {
        super(_bindingComponent, _root, 2);
        this.label = label;
    }

    public abstract void setStatus(AgeRange status);
}
