/*
 * Binds a layout whose root frame layout holds a JavaScript web view located by its id, and the
 * binding has no variables. Construction maps two slots, hands the web view to the superclass and
 * marks the binding dirty. executeBindings only clears that flag.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kr.zalnobex.me.idus.R;
import kr.zalnobex.me.idus.common.widget.ZalnoBexJavaScriptWebView;

public final class WebViewBinding3 extends JsWebBinding {

	public static final SparseIntArray sViewsWithIds;

	public long dirtyFlags = -1L;

	public final FrameLayout container;

	static {
		sViewsWithIds = new SparseIntArray();
		// The web view has only an id, so this table places it in slot 1 for mapBindings.
		sViewsWithIds.put(R.id.webview, 1);
	}

	public WebViewBinding3(DataBindingComponent Singleton, View Component) {
		// Slot 0 is the root frame layout and slot 1 is the web view from the id table.
		this(Singleton, Component, ViewDataBinding.mapBindings(Singleton, Component, 2, null, sViewsWithIds));
	}

	// Receives the views mapped once from the layout, indexed by binding slot.
	private WebViewBinding3(DataBindingComponent Singleton, View Component, Object[] b) {
		// The web view from slot 1 is passed to the superclass, and slot 0 is kept here as the
		// container.
		super(Singleton, Component, (ZalnoBexJavaScriptWebView) b[1]);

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
			// Bit 1 alone marks the binding dirty, and hasPendingBindings reports true until
			// executeBindings clears it.
			dirtyFlags = 1L;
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
