/*
 * Abstract binding for the order total screen: an included state layout over a RecyclerView, with
 * an OrderPaymentViewModel set through setViewModel.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import orderpayment.OrderPaymentViewModel;

public abstract class ListBinding extends ViewDataBinding {
	public static final int DEFAULT_VALUE = 0;
	public OrderPaymentViewModel viewModel;
	public final ToolbarBinding4 stateLayout;
	public final RecyclerView recyclerView;

	public ListBinding(DataBindingComponent component, View root, ToolbarBinding4 stateLayout, RecyclerView recyclerView) {
		// Two local field slots are reserved for observable fields that implementations register.
		super(component, root, 2);
		this.stateLayout = stateLayout;
		this.recyclerView = recyclerView;
	}

	public abstract void setViewModel(OrderPaymentViewModel viewModel);

	/** Inflates activity_order_total, the order total list. */
	public static ListBinding inflate(android.view.LayoutInflater inflater) {
		// Inflates activity_order_total with no parent, unattached, using the default component;
		// the mapper picks the concrete class.
		return ViewDataBinding.<ListBinding>inflateInternal(inflater, kr.zalnobex.me.idus.R.layout.activity_order_total, null, false, androidx.databinding.DataBindingUtil.getDefaultComponent());
	}
}
