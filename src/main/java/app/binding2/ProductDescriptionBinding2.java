/*
 * Binds a DescriptionMoreItem to a show-more toggle. A tap on the toggle layout flips the item's
 * expanded ObservableBoolean and reports the new state, and the text view shows an up or down
 * arrow with a matching label. The expanded observable is registered as local field 0, so flipping
 * it sets dirty bit 1, and the next pass refreshes the arrow and the label without setItem.
 * setItem sets bit 2 and invalidateAll sets bit 4, and executeBindings copies and clears the bits
 * under the lock before it applies them.
 */
package app.binding2;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import callback.ClickHandler;
import drawables.DrawableUtils;
import kr.zalnobex.me.idus.R;
import app.product.description.DescriptionMoreItem;
import app.product.description.ToggleEvent;
import textutils.TextBindingAdapter;

public final class ProductDescriptionBinding2 extends SingleTextBinding6 implements ClickHandler.ClickListener {
    // Flag bits: 1 = expanded changed, 2 = item changed, 4 = full rebind.
    public long mDirtyFlags = -1L;
    public final FrameLayout mRootLayout;
    public final LinearLayoutCompat mToggleLayout;
    public final ClickHandler mToggleClickListener;

    public ProductDescriptionBinding2(DataBindingComponent bindingComponent, View root) {
        // The three slots are 0 for the FrameLayout root, 1 for the toggle layout and 2 for the
        // text view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
    }

    private ProductDescriptionBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (AppCompatTextView) bindings[2]);
        this.mRootLayout = (FrameLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.mToggleLayout = (LinearLayoutCompat) bindings[1];
        this.mToggleLayout.setTag(null);
        this.text.setTag(null);
        setRootTag(root);
        // Only one view is clickable, so onClick never reads the source id 1.
        this.mToggleClickListener = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public final void setItem(DescriptionMoreItem value) {
        this.mItem = value;
        synchronized(this) {
            this.mDirtyFlags |= 2L;
        }
        // 115 is the variable id that setVariable routes to this setter.
        notifyPropertyChanged(115);
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(localFieldId) {
            case 0:
                return onChangeItemExpanded((ObservableBoolean)object, fieldId);
            default:
                return false;
        }
    }

    /**
     * fieldId 0 means the whole observable changed, which sets bit 1. Any other property id is
     * ignored.
     */
    private boolean onChangeItemExpanded(ObservableBoolean item, int fieldId) {
        switch(fieldId) {
            case 0:
                synchronized(this) {
                    this.mDirtyFlags |= 1L;
                }

                return true;
            default:
                return false;
        }
    }

    @Override
    public final void onClick(int sourceId) {
        // A null item makes the tap do nothing. The event carries the value read back after the
        // set: false becomes true and Toggled(true) is sent. The set also fires
        // onChangeItemExpanded, which schedules the label and arrow refresh.
        DescriptionMoreItem item = this.mItem;
        if(item != null) {
            ObservableBoolean expanded = item.getExpanded();
            boolean next = !expanded.get();
            expanded.set(next);
            item.getEventNotifier().onEntityUpdated(new ToggleEvent.Toggled(expanded.get()));
        }

    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        DescriptionMoreItem item = this.mItem;
        Drawable toggleDrawable = null;
        boolean expanded = false;
        String toggleText = null;
        // 7 is bits 1, 2 and 4. The drawable and the label both depend only on expanded, so any
        // change recomputes both.
        if((7L & dirtyFlags) != 0L) {
            ObservableBoolean expandedObservable = item != null ? item.getExpanded() : null;
            // Registering on each pass moves field 0's listener to the current item's expanded
            // observable. With a null item, expanded stays false.
            updateRegistration(0, expandedObservable);
            if(expandedObservable != null) {
                expanded = expandedObservable.get();
            }

            if((7L & dirtyFlags) != 0L) {
                if(expanded) {
                    dirtyFlags |= 80L;
                } else {
                    dirtyFlags |= 40L;
                }
            }

            // When expanded, the up arrow is paired with product_description_less_more. When
            // collapsed, the down arrow is paired with product_description_show_more, which is
            // also what a null item shows.
            toggleDrawable = DrawableUtils.getDrawable(this.text.getContext(), expanded ? R.drawable.ic_icon_arrow_up_p_5 : R.drawable.ic_icon_arrow_down_p_5);
            if(expanded) {
                toggleText = this.text.getResources().getString(R.string.product_description_less_more);
            } else {
                toggleText = this.text.getResources().getString(R.string.product_description_show_more);
            }
        }

        // Bit 4 comes only from invalidateAll, so the toggle listener is attached on the first
        // pass after construction.
        if((4L & dirtyFlags) != 0L) {
            this.mToggleLayout.setOnClickListener(this.mToggleClickListener);
        }

        if((7L & dirtyFlags) != 0L) {
            // The drawable is set before the text, and both are written to the same text view.
            TextBindingAdapter.setDrawable(this.text, toggleDrawable);
            TextBindingAdapter.setText(this.text, toggleText);
        }

    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Bit 4 alone forces a full pass, because both masks 7 and 4 include it.
            this.mDirtyFlags = 4L;
        }

        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (115 == variableId) {
            setItem((DescriptionMoreItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
