/*
 * Binds a filter item's observable selected flag to a checkbox icon, and lets taps on the icon or
 * the label flip that flag. setItem and onFieldChange only set bits in mDirtyFlags and request a
 * rebind. executeBindings takes and clears those bits under the lock, redraws the icon when the
 * item or its flag changed, and reattaches click listeners only for a new item or a full
 * invalidation. One reused CheckClickAction holds the current item; when invoked it toggles the
 * flag and reports a RelevantResultClick to the item's listener.
 */
package app.binding2;

import filter.state.FilterEvent;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import app.model.ViewClickExtensionsKt;
import drawables.DrawableUtils;

import kotlin.jvm.functions.Function0;

import kr.zalnobex.me.idus.R;

import quickfilter.FilterTypedItem;

public final class CheckFilterBinding extends SelectableItemBinding5 {
	public static final SparseIntArray sViewsWithIds = new SparseIntArray();
	public CheckClickAction clickAction;
	/**
	 * Bit 1 marks a change of the observed selected flag, bit 2 a new item and bit 4 a full
	 * invalidation; bits 8 and 16 only record the icon branch. All bits are set until the
	 * constructor's invalidateAll sets the value to 4.
	 */
	public long mDirtyFlags = -1L;

	public CheckFilterBinding(DataBindingComponent bindingComponent, View view) {
		// Five view slots, of which sViewsWithIds supplies slots 3 and 4 by view id.
		this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, null, CheckFilterBinding.sViewsWithIds));
	}

	// Receives the views resolved by mapBindings so they can be handed to the super constructor.
	private CheckFilterBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
		super(bindingComponent, view, ((AppCompatImageView) bindings[1]), ((AppCompatImageView) bindings[4]), ((LinearLayoutCompat) bindings[3]), ((AppCompatTextView) bindings[2]));
		this.iconView.setTag(null);
		((ConstraintLayout) bindings[0]).setTag(null);
		this.labelView.setTag(null);
		this.setRootTag(view);
		this.invalidateAll();
	}

	@Override
	public final void setItem(FilterTypedItem filterTypedItem) {
		this.mItem = filterTypedItem;
		synchronized(this) {
			this.mDirtyFlags |= 2L;
		}

		this.notifyPropertyChanged(115);
		this.requestRebind();
	}

	@Override
	public final void executeBindings() {
		long dirtyFlags;
		Drawable drawable;
		CheckClickAction clickListener;
		synchronized(this) {
			dirtyFlags = this.mDirtyFlags;
			this.mDirtyFlags = 0L;
		}

		FilterTypedItem item = this.mItem;
		// Mask 7 covers all three dirty sources, so any one of them refreshes the icon.
		long itemDirtyFlags = dirtyFlags & 7L;
		if(itemDirtyFlags == 0L) {
			drawable = null;
			clickListener = null;
		}
		else {
			ObservableBoolean selected2 = item == null ? null : item.selected;
			boolean selected = false;
			// Registering the flag in slot 0 makes its changes arrive in onFieldChange, which sets
			// bit 1; a null item registers null in that slot.
			this.updateRegistration(0, selected2);
			if(selected2 != null) {
				selected = selected2.get();
			}

			// Records which branch the conditional expression below took.
			if(itemDirtyFlags != 0L) {
				dirtyFlags |= (selected ? 16L : 8L);
			}

			drawable = DrawableUtils.getDrawable(this.iconView.getContext(), (selected ? R.drawable.ic_checkbox_selected_filter : R.drawable.ic_checkbox_unselected_filter));
			clickListener = null;
			// Mask 6 leaves out bit 1. With dirtyFlags 1 (only the flag toggled), 1 & 7 redraws
			// the icon, but 1 & 6 is 0, so the listeners stay as they were.
			if((dirtyFlags & 6L) != 0L && item != null) {
				clickListener = this.clickAction;
				if(clickListener == null) {
					// Created once and reused; each later rebind only overwrites its item field.
					clickListener = new CheckClickAction();
					this.clickAction = clickListener;
				}

				clickListener.item = item;
			}
		}

		if((7L & dirtyFlags) != 0L) {
			this.iconView.setImageDrawable(drawable);
		}

		if((dirtyFlags & 6L) != 0L) {
			// When the item is null, the listener passed here is null.
			ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.iconView, clickListener);
			ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.labelView, clickListener);
		}
	}

	@Override
	public final boolean hasPendingBindings() {
		synchronized(this) {
			return this.mDirtyFlags != 0L ? true : false;
		}
	}

	@Override
	public final void invalidateAll() {
		synchronized(this) {
			this.mDirtyFlags = 4L;
		}

		this.requestRebind();
	}

	@Override
	public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// Only slot 0 (the selected flag) together with field id 0 marks the binding dirty.
		if(localFieldId != 0) {
			return false;
		}

		if(fieldId != 0) {
			return false;
		}

		synchronized(this) {
			this.mDirtyFlags |= 1L;
			return true;
		}
	}

	static {
		CheckFilterBinding.sViewsWithIds.put(R.id.ll_information, 3);
		CheckFilterBinding.sViewsWithIds.put(R.id.iv_information, 4);
	}

	public static final class CheckClickAction implements Function0 {
		public FilterTypedItem item;

		@Override
		public final Object invoke() {
			FilterTypedItem filterTypedItem = this.item;
			// The item is non-null here because executeBindings attaches this action only after
			// assigning it a non-null item.
			ObservableBoolean selected = filterTypedItem.selected;
			selected.set(!selected.get());
			filterTypedItem.listener.onEntityUpdated(new FilterEvent.RelevantResultClick(filterTypedItem));
			return null;
		}
	}

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 115 is the id that setItem announces through notifyPropertyChanged; any other id is
        // rejected.
        if (115 == variableId) {
            setItem((FilterTypedItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
