/*
 * Abstract binding base that pairs a shipping address view model with a separator view and an
 * included toolbar binding. It reserves four observed-field slots for subclasses to register in.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import checkout.shipping.ShippingAddressViewModel;

public abstract class HeaderBinding3  extends ViewDataBinding {

	public ShippingAddressViewModel data;
	public final View separator;
	public final ToolbarBinding header;

	public HeaderBinding3(DataBindingComponent Singleton, View Component, View Separator, ToolbarBinding Header) {
		super(Singleton, Component, 4);
		separator = Separator;
		header = Header;
	}

	public abstract void setData(ShippingAddressViewModel data);
}
