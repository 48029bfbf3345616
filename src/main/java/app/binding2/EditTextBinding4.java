/*
 * Binds a product card state to an edit text. The state's observable label becomes the text, the
 * selected flag enables the field, and a click sends a product-click effect to the state's event
 * notifier. Dirty bits drive executeBindings: bit 1 comes from a change of the observed label, bit
 * 2 from setItem and bit 4 from invalidateAll. The label field is registered in observer slot 0,
 * so onFieldChange can mark bit 1 and cause a rebind of the text without a new item.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import product.card.binding.ProductCardState;
import cardevent.ProductCardEffect;
import kotlin.jvm.functions.Function0;
import listener.LongClickListener;
import app.model.ViewBindingsKt;
import app.model.ViewClickExtensionsKt;
import textutils.TextBindingAdapter;

public final class EditTextBinding4 extends EditFieldBinding {

	/**
	 * Kept between rebinds so the edit text keeps one click action whose item is swapped.
	 */
	public LongClickAction action;

	/**
	 * Starts with all bits set; the constructor's invalidateAll replaces it with 4.
	 */
	public long dirtyFlags = -1L;

	public final LongClickListener longClickListener;

	public EditTextBinding4(DataBindingComponent Singleton, View Component) {
		// Two slots are mapped: slot 0 is the root constraint layout and slot 1 is the edit text.
		this(Singleton, Component, ViewDataBinding.mapBindings(Singleton, Component, 2, null, null));
	}

	// Receives the views mapped once from the layout, indexed by binding slot.
	private EditTextBinding4(DataBindingComponent Singleton, View Component, Object[] b) {
		super(Singleton, Component, (AppCompatEditText) b[1]);

		editText.setTag(null);
		((ConstraintLayout) b[0]).setTag(null);
		setRootTag(Component);

		// Created once per binding and installed only during a full rebind, which is bit 4.
		this.longClickListener = new LongClickListener(this);
		invalidateAll();
	}

	@Override
	public final void setItem(ProductCardState item) {
		this.item = item;

		synchronized (this) {
			// Bit 2 makes the next pass refresh the click action, the enabled state and the label.
			dirtyFlags |= 2L;
		}

		notifyPropertyChanged(115);
		requestRebind();
	}


	@Override
	public final void executeBindings() {
		long Cursor;
		synchronized (this) {
			// The flags are copied and cleared under the lock, so a change that arrives during
			// binding sets fresh bits for the next pass.
			Cursor = dirtyFlags;
			dirtyFlags = 0L;
		}


		ProductCardState item = this.item;

		boolean isSelected = false;
		if ((Cursor & 7L) != 0L) {

			LongClickAction lca = null;
			String label = null;
			// Worked case: after setItem alone, Cursor is 2. 2 & 6 is non-zero, so this block
			// runs, while 2 & 4 is zero, so the long-click setup below is skipped.
			if ((Cursor & 6L) != 0L) {
				// With a null item, lca stays null and isSelected stays false, so the field is
				// disabled and receives a null click action.
				if (item != null) {
					lca = action;
					if (lca == null) {
						lca = new LongClickAction();
						action = lca;
					}

					lca.item = item;

					isSelected = item.getSelected();
				}
			}

			ObservableField<String> stateLabel = null;

			if (item != null) {
				stateLabel = item.getStateLabel();
			}

			// Registering in slot 0, even with null, replaces any earlier label field, so a label
			// from a previous item no longer triggers rebinds.
			updateRegistration(0, stateLabel);

			if (stateLabel != null) {
				label = stateLabel.get();
			}

			if ((Cursor & 6L) != 0L) {
				editText.setEnabled(isSelected);
				ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.editText, lca);
			}

			if ((Cursor & 4L) != 0L) {
				this.editText.setOnLongClickListener(this.longClickListener);
				ViewBindingsKt.setTouchFocusListener(this.editText);
			}

			// This runs for any dirty bit, so a change of the observed label alone (Cursor 1)
			// updates only the text.
			TextBindingAdapter.setText(editText, label);
		}
	}


	@Override
	public final boolean hasPendingBindings() {
		synchronized (this) {
			if (this.dirtyFlags != 0L) {
				return true;
			} else {
				return false;
			}
		}
	}

	@Override
	public final void invalidateAll() {
		synchronized (this) {
			this.dirtyFlags = 4L;
		}

		requestRebind();
	}

	@Override
	public final boolean onFieldChange(int ObservedFieldBit, Object ObservedField, int TriggeringAction) {
		// Only slot 0, the label field, is observed. A change reported with id 0 on it sets bit 1
		// and returns true to request a rebind.
		if (ObservedFieldBit == 0) {
			ObservableField Entity = (ObservableField) ObservedField;
			if (TriggeringAction == 0) {
				synchronized (this) {
					dirtyFlags |= 1L;
					return true;
				}
			}
		}

		return false;
	}

	/**
	 * Click callback holding the current item. invoke wraps the item in a product-click effect,
	 * passes it to the item's event notifier and returns null.
	 */
	public static final class LongClickAction implements Function0 {

		public ProductCardState item;

		@Override
		public final Object invoke() {

			ProductCardState selectedItem = item;
			ProductCardEffect effect = new ProductCardEffect.ProductClick(selectedItem);

			selectedItem.getEventNotifier().onEntityUpdated(effect);
			return null;
		}
	}

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 115 is the same id that setItem reports through notifyPropertyChanged; any other id
        // is refused with false.
        if (115 == variableId) {
            setItem((ProductCardState) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
