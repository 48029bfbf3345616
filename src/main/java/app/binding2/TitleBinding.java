/*
 * Abstract binding for one text view that shows a ChipItemState given through setViewModel; one
 * local field slot is reserved.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import chip.ChipItemState;

public abstract class TitleBinding extends ViewDataBinding {
	public static final int DEFAULT_VALUE = 0;
	public ChipItemState viewModel;
	public final AppCompatTextView textView;

	public TitleBinding(DataBindingComponent component, View root, AppCompatTextView textView) {
		super(component, root, 1);
		this.textView = textView;
	}

	public abstract void setViewModel(ChipItemState viewModel);
}
