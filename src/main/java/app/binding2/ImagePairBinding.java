/*
 * Binds a split square image view model to an icon view and a label. The model's size supplies the
 * icon width, and the first item of the model's list supplies the image URL and the price text.
 * Dirty bit 1 comes from setModel and bit 2 from invalidateAll. No observable fields are tracked,
 * so these two bits are the only triggers, and either one refreshes every view.
 */
package app.binding2;

import android.graphics.drawable.Drawable;
import android.util.Size;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.List;

import drawables.DrawableUtils;
import app.model.ViewBindingsKt;
import textutils.TextBindingAdapter;
import viewmodel2.SplitSquareImageItemViewModel;
import viewmodel2.SquareImageItemViewModel;

public final class ImagePairBinding extends IconLabelBinding {

	/**
	 * Starts with all bits set; the constructor's invalidateAll replaces it with 2.
	 */
	public long dirtyFlags = -1L;

	public final View divider;

	public ImagePairBinding(DataBindingComponent Singleton, View[] Component) {
		// Three slots are mapped across the root views: slot 0 is the icon, slot 1 is the divider
		// and slot 2 is the label.
		this(Singleton, Component, ViewDataBinding.mapBindings(Singleton, Component, 3, null, null));
	}

	// Receives the views mapped once from the layout, indexed by binding slot.
	private ImagePairBinding(DataBindingComponent Singleton, View[] Component, Object[] b) {
		// The first root view becomes this binding's root in the superclass.
		super((View) Component[0], (AppCompatImageView) b[0],
				(AppCompatTextView) b[2], Singleton);

		this.iconView.setTag(null);

		this.divider = (View) b[1];
		this.divider.setTag(null);

		this.labelView.setTag(null);

		// This binding is stored on each root view so it can be found from those views later.
		setRootTag(Component);

		invalidateAll();
	}

	@Override
	public final void setModel(SplitSquareImageItemViewModel model) {
		this.model = model;

		synchronized (this) {
			dirtyFlags |= 1L;
		}

		notifyPropertyChanged(115);
		requestRebind();
	}

	@Override
	public final void executeBindings() {
		long Cursor;
		synchronized (this) {
			Cursor = dirtyFlags;
			dirtyFlags = 0L;
		}

		SplitSquareImageItemViewModel model = this.model;

		int imageWidth = 0;
		String imageUrl = null;
		String price = null;

		// Mask 3 covers both bits, so a new model (1) and a full rebind (2) recompute the same
		// values. There is no partial update.
		if ((Cursor & 3L) != 0L) {
			Size imageSize =  null;
			List<SquareImageItemViewModel> imageItems = null;

			if (model != null) {
				imageSize = model.getSize();
				imageItems = model.getItems();
			}

			// A null size, or a null model, leaves the width at 0.
			if (imageSize != null) {
				imageWidth = imageSize.getWidth();
			}

			SquareImageItemViewModel item = null;

			if (imageItems != null) {
				// getFromList returns null for a null list or an index out of range, so an empty
				// item list leaves the URL and the price null.
				item = ViewDataBinding.getFromList(imageItems, 0);
			}

			if (item != null) {
				price = item.getPrice();
				imageUrl = item.getImageUrl();
			}
		}

		if ((Cursor & 3L) != 0L) {
			ViewBindingsKt.setWidth(this.iconView, imageWidth);

			AppCompatImageView view = this.iconView;

			// The same placeholder drawable serves as both the loading image and the error image.
			Drawable placeholder = DrawableUtils.getDrawable(
					view.getContext(), kr.zalnobex.me.idus.R.drawable.placeholder
			);

			Drawable errorImage = DrawableUtils.getDrawable(
					this.iconView.getContext(), kr.zalnobex.me.idus.R.drawable.placeholder
			);

			ViewBindingsKt.loadImage(view, imageUrl, "center_crop", placeholder, errorImage, false);

			// The first item's price becomes the label text, or null when the list has no first
			// item.
			TextBindingAdapter.setText(this.labelView, price);
		}
	}

	@Override
	public final boolean hasPendingBindings() {
		synchronized (this) {
			if (dirtyFlags != 0L) {
				return true;
			} else {
				return false;
			}
		}
	}

	@Override
	public final void invalidateAll() {
		synchronized (this) {
			dirtyFlags = 2L;
		}

		requestRebind();
	}

	@Override
	public final boolean onFieldChange(int ObservedFieldBit, Object ObservedField, int TriggeringAction) {
		return false;
	}

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 115 matches the id that setModel reports; any other id returns false.
        if (115 == variableId) {
            setModel((SplitSquareImageItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
