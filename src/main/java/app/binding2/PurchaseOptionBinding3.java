/*
 * Abstract binding for the purchase option panel. It holds a submit button, layout containers, a
 * title text, an option list and two included layout bindings, with a PurchaseOptionViewModel set
 * through setViewModel. headerBinding and footerBinding are bindings of included layouts, so they
 * carry their own pending state separate from this one.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import kr.zalnobex.me.idus.presentation.product.detail.viewmodel.PurchaseOptionViewModel;

public abstract class PurchaseOptionBinding3 extends ViewDataBinding {
	public PurchaseOptionViewModel viewModel;
	public final AppCompatButton submitButton;
	public final ConstraintLayout optionsLayout;
	public final LinearLayoutCompat bottomBar;
	public final ConstraintLayout contentLayout;
	public final PurchaseOptionBinding8 headerBinding;
	public final ImageTextPairBinding2 footerBinding;
	public final RecyclerView optionList;
	public final AppCompatTextView titleText;

	public PurchaseOptionBinding3(DataBindingComponent component, View root, AppCompatButton submitButton, ConstraintLayout optionsLayout, LinearLayoutCompat bottomBar, ConstraintLayout contentLayout, PurchaseOptionBinding8 headerBinding, ImageTextPairBinding2 footerBinding, RecyclerView optionList, AppCompatTextView titleText) {
		// Seven local field slots are reserved for observable fields registered by the
		// implementation.
		super(component, root, 7);
		this.submitButton = submitButton;
		this.optionsLayout = optionsLayout;
		this.bottomBar = bottomBar;
		this.contentLayout = contentLayout;
		this.headerBinding = headerBinding;
		this.footerBinding = footerBinding;
		this.optionList = optionList;
		this.titleText = titleText;
	}

	public abstract void setViewModel(PurchaseOptionViewModel viewModel);
}
