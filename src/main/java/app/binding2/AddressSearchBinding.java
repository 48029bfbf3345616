/*
 * Binds a layout whose root frame layout holds a web view that is located by its id, and the
 * binding has no variables. Construction maps two view slots, stores this binding on the root and
 * marks it dirty. executeBindings then only clears the dirty flag, because there is nothing to
 * push into the views.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kr.zalnobex.me.idus.R;

public final class AddressSearchBinding extends WebBinding {

	/**
	 * The web view carries an id but no binding tag, so this table tells mapBindings to place it
	 * in slot 1.
	 */
	public static final SparseIntArray sViewsWithIds;

	public long dirtyFlags = -1L;

	public final FrameLayout container;

	static {
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.wv_address_search, 1);
	}

	public AddressSearchBinding(DataBindingComponent Singleton, View Component) {
		// Two slots are mapped: slot 0 is the root container and slot 1 is the web view from the
		// id table.
		this(Singleton, Component, ViewDataBinding.mapBindings(Singleton, Component, 2, null, sViewsWithIds));
	}

	// Receives the views mapped once from the layout, indexed by binding slot.
	private AddressSearchBinding(DataBindingComponent Singleton, View Component, Object[] b) {
		// The web view from slot 1 goes to the superclass, while slot 0 is kept here as the
		// container.
		super(Singleton, Component, (WebView) b[1]);

		container = (FrameLayout) b[0];
		container.setTag(null);

		setRootTag(Component);
		invalidateAll();
	}

	@Override
	public final void executeBindings() {
		synchronized (this) {
			dirtyFlags = 0L;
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
			// Bit 2 is the only flag this binding uses. hasPendingBindings reports true from here
			// until the next executeBindings sets the flags to zero.
			dirtyFlags = 2L;
		}

		requestRebind();
	}

	@Override
	public final boolean onFieldChange(int ObservedFieldBit, Object ObservedField, int TriggeringAction) {
		// No fields are observed, so a change callback is never accepted.
		return false;
	}

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No setter of this binding reports a BR id.
        return false;
    }
}
