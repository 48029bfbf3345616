/*
 * Abstract binding that holds only an ItemViewModel; subclasses pass their own local field count.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import intitem.ItemViewModel;

public abstract class ViewModelOnlyBinding extends ViewDataBinding {
	public ItemViewModel viewModel;

	public ViewModelOnlyBinding(Object component, View root, int localFieldCount) {
		super(component, root, localFieldCount);
	}

	public abstract void setViewModel(ItemViewModel viewModel);
}
