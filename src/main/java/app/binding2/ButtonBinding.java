package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Holds views only, with no variable and no observed fields.
 */
public abstract class ButtonBinding extends ViewDataBinding {
	public static final int DEFAULT_VALUE = 0;
	public final AppCompatButton button;

	public ButtonBinding(DataBindingComponent component, View root, AppCompatButton button) {
		super(component, root, 0);
		this.button = button;
	}
}
