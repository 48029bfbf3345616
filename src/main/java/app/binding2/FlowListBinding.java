/*
 * Binds a selectable bundle row: a check icon that follows an ObservableBoolean, a badge flow
 * layout, a message label with a divider, and a list with grid spacing. Dirty bit 0x1 comes from
 * the observed selection, 0x2 from setItem and 0x4 from invalidateAll. executeBindings takes and
 * clears these bits under the lock and refreshes only the views whose bits are set.
 * updateRegistration ties the item's current selection observable to local field 0, so a later
 * set() on it reaches onFieldChange and schedules a rebind of the icon. Two ClickHandlers with ids
 * 1 and 2 send taps into onClick, which flips the selection and sends a SelectionToggled event.
 */
package app.binding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.recyclerview.widget.RecyclerView;

import com.nex3z.flowlayout.FlowLayout;

import java.util.List;

import app.artist.bundle.BundleCheckItemViewModel;
import app.badge2.BadgeItem;
import bundleevents.BundleEvent;
import callback.ClickHandler;
import kr.zalnobex.me.idus.R;
import textutils.TextBindingAdapter;
import app.model.ViewBindingsKt;

public final class FlowListBinding extends FlowTagBinding4 implements ClickHandler.ClickListener {

    /**
     * Starts at -1 (all bits set) and is then overwritten by invalidateAll in the constructor.
     */
    public long mDirtyFlags = -1L;
    public final FrameLayout mboundView0;
    public final ConstraintLayout mboundView1;
    public final View mboundView4;
    /**
     * Source ids 1 and 2 are the values onClick branches on; both handlers are attached to their
     * views only in the full-rebind pass.
     */
    public final ClickHandler mCallback8;
    public final ClickHandler mCallback9;

    public FlowListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, null));
    }

    private FlowListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots follow layout order: 0 root frame, 1 clickable row, 2 icon, 3 list, 4 second click
        // target, 5 divider, 6 tag layout, 7 label.
        super(bindingComponent, root, (FlowLayout) bindings[6]
, (AppCompatTextView) bindings[7]
, (AppCompatImageView) bindings[2]
, (View) bindings[5]
, (RecyclerView) bindings[3]
);
        this.tagLayout.setTag(null);
        this.label.setTag(null);
        this.icon.setTag(null);
        this.divider.setTag(null);
        mboundView0 = (FrameLayout) bindings[0];
        mboundView0.setTag(null);
        mboundView1 = (ConstraintLayout) bindings[1];
        mboundView1.setTag(null);
        mboundView4 = (View) bindings[4];
        mboundView4.setTag(null);
        this.list.setTag(null);
        setRootTag(root);

        // The handlers are created before invalidateAll, so they are already non-null when the
        // first executeBindings attaches them as listeners.
        mCallback8 = new ClickHandler(this, 1);
        mCallback9 = new ClickHandler(this, 2);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Only bit 0x4 is set, but executeBindings masks selection work with 0x7 and item
                // content with 0x6, so a full rebind refreshes every view.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void setItem(BundleCheckItemViewModel Selected) {
        this.item = Selected;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(115);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSelected((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 is data binding's id for any property change; other ids are ignored and return
     * false, so no rebind is requested.
     */
    private boolean onChangeSelected(ObservableBoolean Selected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BundleCheckItemViewModel item = this.item;
        // Selection work runs when any of the three bits is set; for example, a flip of the
        // observable sets only 0x1, so only the icon is rebound and the message, badges and list
        // are left as they are.
        long selectedDirty = dirtyFlags & 0x7L;
        boolean hasBadges = false;
        boolean SelectedBoolean;
        CharSequence itemBundleMessage;
        List<BadgeItem> itemBadges;
        boolean hasMessage;

        if (selectedDirty != 0) {
            ObservableBoolean Selected;
            if (item != null) {
                Selected = item.getSelected();
            } else {
                Selected = null;
            }
            // Registration runs again on every pass, so swapping the item moves the listener to
            // the new item's observable; a null item registers null and the icon shows as
            // unselected.
            updateRegistration(0, Selected);
            SelectedBoolean = Selected != null ? Selected.get() : false;
            if ((dirtyFlags & 0x6L) != 0) {
                if (item != null) {
                    itemBundleMessage = item.getBundleMessage();
                    itemBadges = item.getBadge();
                } else {
                    itemBadges = null;
                    itemBundleMessage = null;
                }
                // Visibility comes from sizes: a null or empty message hides the label and
                // divider, and a null or empty badge list hides the tag layout; for example, two
                // badges with a zero-length message show only the tags.
                int messageLength = itemBundleMessage != null ? itemBundleMessage.length() : 0;
                int badgeCount = itemBadges != null ? itemBadges.size() : 0;
                if (messageLength > 0) {
                    hasMessage = true;
                } else {
                    hasMessage = false;
                }
                if (badgeCount > 0) {
                    hasBadges = true;
                }
            } else {
                itemBadges = null;
                itemBundleMessage = null;
                hasMessage = false;
            }
        } else {
            itemBadges = null;
            itemBundleMessage = null;
            SelectedBoolean = false;
            hasMessage = false;
        }
        if ((dirtyFlags & 0x6L) != 0) {
            ViewBindingsKt.setBadges(this.tagLayout, itemBadges);
            ViewBindingsKt.bindVisibility(this.tagLayout, hasBadges);
            TextBindingAdapter.setText(this.label, itemBundleMessage);
            ViewBindingsKt.bindVisibility(this.label, hasMessage);
            ViewBindingsKt.bindVisibility(this.divider, hasMessage);
        }
        if (selectedDirty != 0) {
            ViewBindingsKt.applyEnabledState(this.icon, null, SelectedBoolean);
        }
        // Click listeners and the grid decoration are attached only in the 0x4 pass, which runs
        // again after construction only through invalidateAll.
        if ((dirtyFlags & 0x4L) != 0) {
            this.mboundView1.setOnClickListener(mCallback8);
            this.mboundView4.setOnClickListener(mCallback9);
            RecyclerView list = this.list;
            ViewBindingsKt.addGridSpacingDecoration(list, list.getResources().getDimension(R.dimen.default_space_16), this.list.getResources().getDimension(R.dimen.default_space_16));
        }
    }

    // both click sources toggle the selection and report it
    @Override
    public final void onClick(int sourceId) {
        if (sourceId == 1) {
            BundleCheckItemViewModel item = this.item;
            if (item != null) {
                ObservableBoolean selected = item.getSelected();
                if (selected != null) {
                    // Each branch does nothing if the item or its selection is null; the
                    // observable is written before the event is sent, so the event's checked value
                    // matches what the icon shows after the rebind that onChangeSelected
                    // schedules.
                    boolean checked = !selected.get();
                    selected.set(checked);
                    item.getEventNotifier().onEntityUpdated(new BundleEvent.SelectionToggled(item.getId(), checked));
                }
            }
        }
        else if (sourceId == 2) {
            BundleCheckItemViewModel item = this.item;
            if (item != null) {
                ObservableBoolean selected = item.getSelected();
                if (selected != null) {
                    boolean checked = !selected.get();
                    selected.set(checked);
                    item.getEventNotifier().onEntityUpdated(new BundleEvent.SelectionToggled(item.getId(), checked));
                    return;
                }
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 115 matches the id setItem notifies; any other id returns false.
        boolean variableSet = true;
        if (115 == variableId) {
            setItem((BundleCheckItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
