/*
 * Abstract binding for a constraint layout whose content is a nested four-text binding. It holds
 * the received-gift detail view model that a subclass sets through setItem, and reserves four
 * observable local ids with the base class.
 */
package app.binding2;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import gift.received.detail.ReceivedGiftDetailViewModel;

public abstract class ConstraintBinding4 extends ViewDataBinding {
    public final ItemFourTextBinding content;
    public ReceivedGiftDetailViewModel item;
    public final ConstraintLayout root;

    public abstract void setItem(ReceivedGiftDetailViewModel someProductItemViewModel);

    public ConstraintBinding4(DataBindingComponent _component, View _root, ConstraintLayout root2, ItemFourTextBinding content2) {
        super(_component, _root, 4);
        this.root = root2;
        this.content = content2;
    }
}
