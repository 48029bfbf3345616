/*
 * Abstract binding for a single text view, holding a RequestItem given through setViewModel; two
 * local field slots are reserved.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.requestinput.RequestItem;

public abstract class SingleTextBinding2 extends ViewDataBinding {
	public RequestItem viewModel;
	public final AppCompatTextView textView;

	public SingleTextBinding2(DataBindingComponent component, View root, AppCompatTextView textView) {
		super(component, root, 2);
		this.textView = textView;
	}

	public abstract void setViewModel(RequestItem viewModel);
}
