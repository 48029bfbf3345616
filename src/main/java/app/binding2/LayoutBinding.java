/*
 * Abstract binding with a single LinearLayoutCompat container, holding a GiftAnniversaryItem given
 * through setViewModel; one local field slot is reserved.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import gift.anniversary.GiftAnniversaryItem;

public abstract class LayoutBinding extends ViewDataBinding {
	public GiftAnniversaryItem viewModel;
	public final LinearLayoutCompat container;

	public LayoutBinding(DataBindingComponent component, View root, LinearLayoutCompat container) {
		super(component, root, 1);
		this.container = container;
	}

	public abstract void setViewModel(GiftAnniversaryItem viewModel);
}
