/*
 * Binds a banner model to a container with a title text. The model's text fills the title, and a
 * click on the container emits a message result carrying the model's id and text. The click goes
 * through a ClickListener created with this binding as the callback, so onClick reads the current
 * item at click time rather than at bind time. Dirty bit 1 comes from setItem and bit 2 from
 * invalidateAll, and the listener is installed only during a full rebind.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import banner.BannerModel;
import app.click.ClickListener;
import app.model.ViewClickExtensionsKt;
import result2.ResultEffect;
import textutils.TextBindingAdapter;

public final class SimpleTextBinding3 extends StateBaseBinding implements ClickListener.ClickCallback {

	public long dirtyFlags = -1L;

	public final ConstraintLayout container;
	public final AppCompatTextView titleText;
	public final ClickListener clickListener;

	public SimpleTextBinding3(DataBindingComponent Singleton, View Component) {
		// Two slots are mapped: slot 0 is the container and slot 1 is the title text.
		this(Singleton, Component, ViewDataBinding.mapBindings(Singleton, Component, 2, null, null));
	}

	// Receives the views mapped once from the layout, indexed by binding slot.
	private SimpleTextBinding3(DataBindingComponent Singleton, View Component, Object[] b) {
		super(Singleton, Component, 0);

		container = (ConstraintLayout) b[0];
		container.setTag(null);

		titleText = (AppCompatTextView) b[1];
		titleText.setTag(null);

		setRootTag(Component);

		// The listener is created before invalidateAll so that the first pass can install it on
		// the container.
		this.clickListener = new ClickListener(this, 1);
		invalidateAll();
	}

	@Override
	public final void setItem(BannerModel item) {
		this.item = item;

		synchronized (this) {
			dirtyFlags |= 1L;
		}

		notifyPropertyChanged(115);
		requestRebind();
	}

	@Override
	public final void onClick() {

		// A null item makes the click do nothing.
		BannerModel Banner = super.item;
		if (Banner != null) {

			ResultEffect ResultEffect = new ResultEffect.MessageResult(Banner.id, Banner.text);
			Banner.eventNotifier.emit(ResultEffect);
		}

	}

	@Override
	public final void executeBindings() {
		long Cursor;
		synchronized (this) {
			Cursor = dirtyFlags;
			dirtyFlags = 0L;
		}

		BannerModel item = super.item;


		if ((Cursor & 3L) != 0L) {
			String text = null;
			if (item != null) {
				text = item.text;
			}

			// Worked case: after setItem, Cursor is 1, so the text refreshes, but 1 & 2 is zero
			// and the listener from the last full rebind stays in place.
			if ((Cursor & 2L) != 0L) {

				ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.container, this.clickListener);
			}

			// A null item sets the title text to null.
			TextBindingAdapter.setText(this.titleText, text);
		}
	}


	@Override
	public final boolean hasPendingBindings() {
		synchronized (this) {
			if (dirtyFlags != 0) {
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
        // Id 115 is the id that setItem reports; any other id returns false.
        if (115 == variableId) {
            setItem((BannerModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
