/*
 * Abstract binding with one RecyclerView, holding a CheckoutSummaryState given through
 * setViewModel; one local field slot is reserved.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import amountselect.CheckoutSummaryState;

public abstract class RecyclerBinding2 extends ViewDataBinding {
	public CheckoutSummaryState viewModel;
	public final RecyclerView recyclerView;

	public RecyclerBinding2(DataBindingComponent component, View root, RecyclerView recyclerView) {
		super(component, root, 1);
		this.recyclerView = recyclerView;
	}

	public abstract void setViewModel(CheckoutSummaryState viewModel);
}
