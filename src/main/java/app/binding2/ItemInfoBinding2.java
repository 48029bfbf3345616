/*
 * Holds the icon and five text views of an item-info layout together with the TrialDetail bound to
 * them. A subclass implements setViewModel and does the binding, using the one observable slot
 * reserved in the constructor.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.trial.state.TrialDetail;

public abstract class ItemInfoBinding2 extends ViewDataBinding {

    public final AppCompatImageView iconView;

    public final AppCompatTextView nameView;

    public final AppCompatTextView priceView;

    public final AppCompatTextView dateView;

    public final AppCompatTextView statusView;

    public final AppCompatTextView countView;

    public TrialDetail viewModel;

    public ItemInfoBinding2(DataBindingComponent _bindingComponent, View _root
        , AppCompatImageView iconView
        , AppCompatTextView nameView
        , AppCompatTextView priceView
        , AppCompatTextView dateView
        , AppCompatTextView statusView
        , AppCompatTextView countView
    ) {
        // One slot lets a subclass watch a single observable field through updateRegistration.
        super(_bindingComponent, _root, 1);
        this.iconView = iconView;
        this.nameView = nameView;
        this.priceView = priceView;
        this.dateView = dateView;
        this.statusView = statusView;
        this.countView = countView;
    }

    public abstract void setViewModel(TrialDetail viewModel);
}
