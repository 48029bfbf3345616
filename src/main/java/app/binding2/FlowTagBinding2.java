/*
 * Abstract binding base for a product summary shown as a flow layout of tags next to a name text
 * and a count text. It observes no fields, and subclasses implement setData.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.nex3z.flowlayout.FlowLayout;

import app.product.summary.ProductSummary;

public abstract class FlowTagBinding2 extends ViewDataBinding {

	public ProductSummary data;
	public final FlowLayout tagLayout;
	public final AppCompatTextView nameText;
	public final AppCompatTextView countText;

	/**
	 * The parameter order differs from the superclass call: the root view comes first and the
	 * binding component fourth, so callers must pass the arguments in this order.
	 */
	public FlowTagBinding2(View Component, AppCompatTextView NameText, AppCompatTextView CountText, DataBindingComponent Singleton, FlowLayout FlowLayout) {
		super(Singleton, Component, 0);
		tagLayout = FlowLayout;
		nameText = NameText;
		countText = CountText;
	}

	public abstract void setData(ProductSummary data);
}
