package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.dispatch4.AddressInputField;
import com.nex3z.flowlayout.FlowLayout;

public abstract class TagListBinding3 extends ViewDataBinding {
	public final AppCompatTextView leftView;
	public final AppCompatTextView rightView;
	public final FlowLayout tagLayout;

	public AddressInputField tagItem;

	public abstract void setTags(AddressInputField tags);

	/**
	 * The view comes first and the component fourth, unlike the other bindings here, so callers
	 * must follow this order.
	 */
	public TagListBinding3(View view,
			AppCompatTextView leftView, AppCompatTextView rightView, DataBindingComponent anyGeneratedClass,
			FlowLayout tagLayout) {
		super(anyGeneratedClass, view, 0);
		this.leftView = leftView;
		this.rightView = rightView;
		this.tagLayout = tagLayout;
	}
}
