/*
 * Abstract binding that exposes one AppCompatButton, with static factories that inflate
 * activity_accessauthority through the data binding mapper.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kr.zalnobex.me.idus.R;

public abstract class ButtonBinding extends ViewDataBinding {
	public static final int DEFAULT_VALUE = 0;
	public final AppCompatButton button;

	public ButtonBinding(DataBindingComponent component, View root, AppCompatButton button) {
		super(component, root, 0);
		this.button = button;
	}

	public static ButtonBinding inflate(LayoutInflater inflater) {
		// Uses the default DataBindingComponent set on DataBindingUtil, which is null when none
		// was set.
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	/** Inflates activity_accessauthority, the permission information screen. */
	@Deprecated
	public static ButtonBinding inflate(LayoutInflater inflater, Object component) {
		// Inflates with no parent and without attaching; the mapper picks the concrete binding
		// class for the layout.
		return ViewDataBinding.<ButtonBinding>inflateInternal(inflater, R.layout.activity_accessauthority, null, false, component);
	}
}
