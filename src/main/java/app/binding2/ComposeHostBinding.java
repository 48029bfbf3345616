/*
 * Holds the single ComposeView of a layout and a DiscoveryTemplateItem slot that a concrete
 * subclass fills through setItem. No observable local field slots are reserved.
 */
package app.binding2;

import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import discovery.compose.DiscoveryTemplateItem;

public abstract class ComposeHostBinding extends ViewDataBinding {

    public final ComposeView composeView;
    public DiscoveryTemplateItem mItem;

    public ComposeHostBinding(DataBindingComponent _bindingComponent, View _root
        , ComposeView composeView
    ) {
        super(_bindingComponent, _root, 0);
        this.composeView = composeView;
    }

    public abstract void setItem(DiscoveryTemplateItem item);
}
