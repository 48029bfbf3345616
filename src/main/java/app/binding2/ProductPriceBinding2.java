/*
 * Binds a ProductPriceModel to a product row: image, title, count, a formatted point value, status
 * text, visibility of two text views, and a row click. The click sends
 * OrderItemClickEvent.Clicked, with the model's uuid, name and price, to the model's clickEvents.
 * No observables are registered, so the row changes only through setModel (bit 1) or invalidateAll
 * (bit 2). executeBindings handles both bits the same way through mask 3.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import kotlin.jvm.functions.Function0;

import app.model.ViewBindingsKt;
import app.model.ViewClickExtensionsKt;
import drawables.DrawableUtils;
import kr.zalnobex.me.idus.R;
import product.ProductPriceModel;
import productevent.OrderItemClickEvent;
import textutils.TextBindingAdapter;

public final class ProductPriceBinding2
		extends ImageTextsBinding4 {
	/**
	 * Maps the tv_sales_price_won id to slot 7 so that mapBindings places that view there.
	 */
	public static final SparseIntArray sViewsWithIds;
	/**
	 * Click action made on first bind and reused; each rebind points it at the current model.
	 */
	public OrderItemClickAction mPriceWuA;
	public long mDirtyFlags;
	public final ConstraintLayout priceLayout;
	
	public ProductPriceBinding2(androidx.databinding.DataBindingComponent paramDataBindingComponent, View paramView) {
	    // Eight slots with no included layouts.
	    this(paramDataBindingComponent, paramView, androidx.databinding.ViewDataBinding.mapBindings(paramDataBindingComponent, paramView, 8, null, sViewsWithIds));
	}

	private ProductPriceBinding2(androidx.databinding.DataBindingComponent paramDataBindingComponent, View paramView, Object[] arrayOfObject) {
	    super(paramDataBindingComponent, paramView, (AppCompatImageView)arrayOfObject[1], (AppCompatTextView)arrayOfObject[2], (AppCompatTextView)arrayOfObject[4], (AppCompatTextView)arrayOfObject[5], (AppCompatTextView)arrayOfObject[6], (AppCompatTextView)arrayOfObject[3]);
		// only type-checked; this view has no field here
		AppCompatTextView wonLabel = (AppCompatTextView) arrayOfObject[7];
		// -1 marks everything dirty until invalidateAll below sets bit 2.
		this.mDirtyFlags = -1L;
		this.iconView.setTag(null);
		this.priceLayout = (ConstraintLayout) arrayOfObject[0];
		this.priceLayout.setTag(null);
		this.nameView.setTag(null);
		this.descView.setTag(null);
		this.priceView.setTag(null);
		this.countView.setTag(null);
		this.statusView.setTag(null);
		setRootTag(paramView);
		invalidateAll();
	}
	
	static {
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.tv_sales_price_won, 7);
	}
	
	@Override
	public final void setModel(ProductPriceModel paramProductPrice) {
		this.model = paramProductPrice;
		synchronized (this) {
			// Marks a model change; setVariable also routes through here.
			this.mDirtyFlags |= 1L;
		}
		notifyPropertyChanged(115);
		requestRebind();
	}
	
	@Override
	public final boolean hasPendingBindings() {
		synchronized (this) {
			// There are no child bindings, so pending work depends only on this binding's own
			// flags.
			if (this.mDirtyFlags != 0L) return true;
		}
		return false;
	}
	
	@Override
	public final void invalidateAll() {
		synchronized (this) {
			this.mDirtyFlags = 2L;
		}
		requestRebind();
	}
	
	@Override
	public final boolean onFieldChange(int paramInt1, Object object, int paramInt2) {
		// No observable registrations exist, so no field change ever triggers a rebind.
		return false;
	}
	
	@Override
	public final void executeBindings() {
		long locDirtyFlags;
		synchronized (this) {
			locDirtyFlags = this.mDirtyFlags;
			this.mDirtyFlags = 0L;
		}
		ProductPriceModel model = this.model;
		// Either a new model (1) or a full rebind (2) refreshes every view, since all of them
		// depend only on the model.
		long modelFlags = locDirtyFlags & 3L;
		boolean isVisible = false;
		String countText = null;
		String formatFloatWithComma;
		String image;
		String statusText;
		String nameText;
		OrderItemClickAction orderItemClickAction;
		if (modelFlags != 0L) {
			int count;
			float idusPoint;
			if (model != null) {
				isVisible = model.isVisible;
				count = model.count;
				statusText = model.statusText;
				image = model.imageUrl;
				idusPoint = model.idusPoint;
				orderItemClickAction = this.mPriceWuA;
				if (orderItemClickAction == null) {
					orderItemClickAction = new OrderItemClickAction();
					this.mPriceWuA = orderItemClickAction;
				}
				orderItemClickAction.viewModel = model;
				nameText = model.title;
			} else {
				// A null model still binds defaults: the count shows "0", the point value is
				// formatted from 0.0, and both visibility-controlled views are hidden.
				idusPoint = 0.0F;
				count = 0;
				nameText = null;
				statusText = null;
				image = null;
				orderItemClickAction = null;
				isVisible = false;
			}
			// The count is shown as plain digits; for example, 3 becomes "3".
			countText = String.valueOf(count);
			// The point value is passed through the format string resource as a boxed Float.
			formatFloatWithComma = String.format(this.countView.getResources().getString(R.string.format_float_number_with_comma), Float.valueOf(idusPoint));
		} else {
			orderItemClickAction = null;
			image = null;
			formatFloatWithComma = null;
			statusText = null;
			nameText = null;
		}
		if (modelFlags != 0L) {
			AppCompatImageView iconView = this.iconView;
			// Uses the same empty-logo drawable for both drawable arguments and requests
			// center_crop scaling.
			ViewBindingsKt.loadImageWithScaleType(iconView, image, "center_crop", DrawableUtils.getDrawable(iconView.getContext(), R.drawable.ic_logo_empty),
					DrawableUtils.getDrawable(this.iconView.getContext(), R.drawable.ic_logo_empty), 2, null, null, null);
			ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.priceLayout, orderItemClickAction);
			TextBindingAdapter.setText(this.nameView, nameText);
			TextBindingAdapter.setText(this.descView, countText);
			// One flag controls both the count view and the price view.
			ViewBindingsKt.setVisible(this.descView, isVisible);
			ViewBindingsKt.setVisible(this.priceView, isVisible);
			TextBindingAdapter.setText(this.countView, formatFloatWithComma);
			ViewBindingsKt.bindText(this.statusView, statusText);
		}
	}
	
	public static final class OrderItemClickAction
	implements Function0 {
		public ProductPriceModel viewModel;
		@Override
		public final Object invoke() {
			ProductPriceModel model = this.viewModel;
			// Expects viewModel to have been set by executeBindings before any click; the event
			// carries the model's uuid, name and price.
			model.clickEvents.onEntityUpdated(new OrderItemClickEvent.Clicked(model.productUuid, model.productName, model.productPrice));
			return null;
		}
	}

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only this id is handled, and it goes through setModel; any other id returns false.
        if (115 == variableId) {
            setModel((ProductPriceModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
