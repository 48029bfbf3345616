/*
 * Abstract binding for a single text view, holding a GiftTemplateItem given through setViewModel;
 * one local field slot is reserved.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import gift.template.GiftTemplateItem;

public abstract class TextBinding extends ViewDataBinding {
	public GiftTemplateItem viewModel;
	public final AppCompatTextView textView;

	public TextBinding(DataBindingComponent component, View root, AppCompatTextView textView) {
		super(component, root, 1);
		this.textView = textView;
	}

	public abstract void setViewModel(GiftTemplateItem viewModel);
}
