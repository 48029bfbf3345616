/*
 * Binds an event text holder to a frame layout that includes a membership banner layout, and
 * forwards the item to the included binding. Dirty bit 1 comes from setItem and bit 2 from
 * invalidateAll. Either bit makes executeBindings pass the item down before running the included
 * binding's own pending work. Invalidation and the pending check also reach into the included
 * binding, so the two bindings are invalidated and checked together.
 */
package app.binding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import kr.zalnobex.me.idus.R;
import ui.event2.EventTextHolder;

public final class MembershipBannerBinding extends ItemBaseBinding3 {

	/**
	 * Two binding slots are used. setIncludes below places the banner layout inside the view at
	 * slot 0 and stores its binding in slot 1.
	 */
	public static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(2);

	public long dirtyFlags = -1L;

	public final LayoutMembershipBannerBinding membershipBanner;
	public final FrameLayout bannerContainer;

	static {
		INCLUDES.setIncludes(0, new String[]{"layout_membership_banner"}, new int[]{1}, new int[]{R.layout.layout_membership_banner});
	}

	public MembershipBannerBinding(DataBindingComponent Singleton, View Component) {
		this(Singleton, Component, ViewDataBinding.mapBindings(Singleton, Component, 2, INCLUDES, null));
	}

	// Receives the views mapped once from the layout, indexed by binding slot.
	private MembershipBannerBinding(DataBindingComponent Singleton, View Component, Object[] b) {
		super(Singleton, Component, 0);

		membershipBanner = (LayoutMembershipBannerBinding) b[1];
		// The other methods dereference membershipBanner without a check, so they need the include
		// to be present in the layout.
		if (membershipBanner != null) {
			setContainedBinding(membershipBanner);
		}

		bannerContainer = (FrameLayout) b[0];
		bannerContainer.setTag(null);
		setRootTag(Component);
		invalidateAll();
	}

	@Override
	public final void setItem(EventTextHolder item) {
		this.item = item;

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

		EventTextHolder item = this.item;

		// Worked case: Cursor is 1 after setItem and 2 after invalidateAll. Either value makes
		// Cursor & 3 non-zero, so the item is forwarded.
		if ((Cursor & 3L) != 0L) {
			this.membershipBanner.setItem(item);
		}

		// This runs even when this binding had no dirty bits, so pending work in the included
		// binding is still flushed.
		executeBindingsOn(this.membershipBanner);
	}

	@Override
	public final boolean hasPendingBindings() {
		// This binding's own dirty bits are checked first, under its lock, and then the included
		// binding is asked.
		synchronized(this) { if (this.dirtyFlags != 0L) {return true;} }

		if (this.membershipBanner.hasPendingBindings()) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	public final void invalidateAll() {
		synchronized (this) {
			this.dirtyFlags = 2L;
		}

		// Invalidating the child as well makes the next pass rebind the banner fully, not only
		// with the new item.
		this.membershipBanner.invalidateAll();
		requestRebind();
	}

	@Override
	public final boolean onFieldChange(int ObservedFieldBit, Object ObservedField, int TriggeringAction) {
		return false;
	}

	@Override
	public final void setLifecycleOwner(LifecycleOwner LifecycleOwner) {
		throw null;
	}

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 115 is the id that setItem reports; any other id returns false.
        if (115 == variableId) {
            setItem((EventTextHolder) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
