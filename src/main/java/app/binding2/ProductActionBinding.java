/*
 * Abstract binding that holds a ProductModel together with a buy button and its bar container. A
 * subclass binds the product in setProduct.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import product.ProductModel;

public abstract class ProductActionBinding extends ViewDataBinding {

	public ProductModel product;

	public final AppCompatButton buyButton;

	public final ConstraintLayout container;

	public ProductActionBinding(
			DataBindingComponent bindingComponent,
			View view,
			AppCompatButton buyButton,
			ConstraintLayout barContainer
	) {
		// Zero local slots: this base watches no observables of its own.
		super(bindingComponent, view, 0);
		this.buyButton = buyButton;
		this.container = barContainer;
	}

	public abstract void setProduct(ProductModel product);
}
