package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.f_2;
import androidx.databinding.n_2;

import buttondata.ButtonData;

/**
 * Binding for an action button and a divider view.
 */
public abstract class ItemButtonBinding extends n_2 {

    public final AppCompatButton actionButton;

    public ButtonData buttonModel;

    public final View dividerView;

    /**
     * The button is passed before the divider.
     */
    public ItemButtonBinding(f_2 component, View view, AppCompatButton actionButton, View dividerView) {
        super(component, view, 0);
        this.actionButton = actionButton;
        this.dividerView = dividerView;
    }

    /**
     * Implementations store the model and schedule a rebind.
     */
    public abstract void setButtonModel(ButtonData viewModel);
}
