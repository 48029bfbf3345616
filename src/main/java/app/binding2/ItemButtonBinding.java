/*
 * Declares the base binding for a row with one action button and a divider view, bound to a
 * ButtonData set through setButtonModel; its constructor stores both views and reserves no
 * observable field slots.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ui.content.ButtonData;

public abstract class ItemButtonBinding extends ViewDataBinding {

    public final AppCompatButton actionButton;

    public ButtonData buttonModel;

    public final View dividerView;

    public ItemButtonBinding(DataBindingComponent component, View view, AppCompatButton actionButton, View dividerView) {
        super(component, view, 0);
        this.actionButton = actionButton;
        this.dividerView = dividerView;
    }

    public abstract void setButtonModel(ButtonData viewModel);
}
