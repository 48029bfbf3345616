/*
 * Abstract binding that keeps the EmptyBinding2 of an included info view. It reserves one local
 * observable slot with ViewDataBinding.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class CardPreviewBinding extends ViewDataBinding {

	public final EmptyBinding2 infoView;

	public CardPreviewBinding(
			DataBindingComponent bindingComponent,
			View view,
			EmptyBinding2 infoView
	) {
		super(bindingComponent, view, 1);
		this.infoView = infoView;
	}
}
