/*
 * Binds one filter option row: a radio-style icon whose drawable follows the item's observable
 * state, a text label, and a throttled click on the content layout that posts an item-click event
 * carrying the item. setItem, the observed state callback and invalidateAll record their changes
 * as bits in dirtyFlags. executeBindings then copies and clears those bits and refreshes only the
 * views the set bits affect. The click action object is created once and reused, and each rebind
 * points it at the current item.
 */
package app.binding2;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;

import app.model.ViewClickExtensionsKt;
import app.search.event.FilterEvent;
import app.search.filter.FilterItem;
import drawables.DrawableUtils;
import kotlin.jvm.functions.Function0;
import kr.zalnobex.me.idus.R;
import textutils.TextBindingAdapter;

public final class FilterOptionBinding extends ImageTextBinding {

    public final FrameLayout root;
    public final ConstraintLayout contentLayout;
    /**
     * Click action kept across rebinds so only one listener object is allocated; executeBindings
     * only swaps its mItem.
     */
    public ItemClickAction viewModelClickHandlerAndroidxCoreViewViewOnClickListener1;
    // bit 0: state changed, bit 1: item set, bit 2: full rebind
    public long dirtyFlags = -1L;

    public FilterOptionBinding(
            DataBindingComponent bindingComponent, View root) {
        // mapBindings fills 4 slots. Slot 0 is the root frame and slot 1 the content layout; slots
        // 2 and 3 are handed to the base class as the icon and the label.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
    }

    private FilterOptionBinding(
            DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(root,
                (AppCompatImageView) bindings[2],
                (AppCompatTextView) bindings[3],
                bindingComponent
        );
        // Each mapped view's tag is cleared after it has been found, and setRootTag then
        // associates the root view with this binding.
        this.imageView.setTag(null);
        this.root = (FrameLayout) bindings[0];
        this.root.setTag(null);
        this.contentLayout = (ConstraintLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.textView.setTag(null);
        setRootTag(root);
        // Sets the full-rebind bit so the first executeBindings updates every view; this replaces
        // the field's initial -1.
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including the initial -1, means a binding pass is still owed.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs: bit 2 alone satisfies every mask in executeBindings (0x7
            // and 0x6), so older bits add nothing.
            dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Local field 0 is the item's ObservableBoolean state, registered in
                // executeBindings.
                return onChangeViewModelState((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelState(ObservableBoolean ViewModelState, int fieldId) {
        // Only field id 0 sets bit 0 and reports the change as handled; other ids are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void setItem(FilterItem Model) {
        // The item is stored before bit 1 is set, so the next executeBindings reads the new item;
        // 115 is the same id setVariable routes here.
        this.mItem = Model;
        synchronized(this) {
                    dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(115);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and then clears the bits under the lock, so a change that arrives during this
            // pass sets bits for a later pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean javaLangBooleanViewModelStateInt0Boolean = false;
        Drawable viewModelStateIconDrawable = null;
        FilterItem ViewModel = this.mItem;
        ObservableBoolean ViewModelState = null;
        String viewModelLabel = null;
        ItemClickAction viewModelClickHandlerAndroidxCoreViewViewOnClickListener = null;

        if ((dirtyFlags & 0x7L) != 0) {

                if (ViewModel != null) {
                    // read viewModel.state
                    ViewModelState = ViewModel.state;
                }
            // Points local field 0 at the current state observable, or at null when there is no
            // item, so onFieldChange hears that observable.
            this.updateRegistration(0, ViewModelState);


            // With no item or no state the flag stays false and the unselected icon is used.
            if (ViewModelState != null) {
                // read viewModel.state.get()
                javaLangBooleanViewModelStateInt0Boolean = ViewModelState.get();
            }
        // Marks the chosen branch in the local copy only: bit 4 for selected, bit 3 for
        // unselected.
        if((dirtyFlags & 0x7L) != 0) {
            if(javaLangBooleanViewModelStateInt0Boolean) {
                    dirtyFlags |= 0x10L;
            }
            else {
                    dirtyFlags |= 0x8L;
            }
        }

        // Example: state true gives ic_radiobutton_selected_filter, while false or absent gives
        // the unselected drawable; it is applied as the icon's background, not its image.
        viewModelStateIconDrawable = DrawableUtils.getDrawable(imageView.getContext(),
                javaLangBooleanViewModelStateInt0Boolean ? R.drawable.ic_radiobutton_selected_filter
                : R.drawable.ic_radiobutton_unselected_filter);
        }
        // Label and click target depend only on the item (bit 1) or a full rebind (bit 2), not on
        // state changes, hence the narrower 0x6 mask.
        if ((dirtyFlags & 0x6L) != 0) {
                if (ViewModel != null) {
                    // read viewModel.label
                    viewModelLabel = ViewModel.label;

                    if (viewModelClickHandlerAndroidxCoreViewViewOnClickListener1 == null) {
                        viewModelClickHandlerAndroidxCoreViewViewOnClickListener = new ItemClickAction();
                        viewModelClickHandlerAndroidxCoreViewViewOnClickListener1 = viewModelClickHandlerAndroidxCoreViewViewOnClickListener;
                    }
                    else {
                        viewModelClickHandlerAndroidxCoreViewViewOnClickListener = viewModelClickHandlerAndroidxCoreViewViewOnClickListener1;
                    }
                    // Points the shared action at the current item; with a null item both the
                    // action and the label stay null.
                    viewModelClickHandlerAndroidxCoreViewViewOnClickListener.mItem = ViewModel;
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            imageView.setBackground(viewModelStateIconDrawable);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Passes a delay of 0 to the throttled-click helper; a null action is passed when
            // there is no item.
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.contentLayout, viewModelClickHandlerAndroidxCoreViewViewOnClickListener);
            TextBindingAdapter.bindText(textView, viewModelLabel);
        }
    }

    /**
     * Function0 used as the row click: invoke posts an ItemClickEvent for mItem to that item's
     * eventNotifier and returns null.
     */
    public static final class ItemClickAction implements Function0 {
        public FilterItem mItem;

        @Override
        public final Object invoke() {
            FilterItem viewModel = mItem;
            viewModel.eventNotifier.post(new FilterEvent.ItemClickEvent(viewModel));
        return null;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 115 is handled; any other id returns false and leaves the binding
        // unchanged.
        if (115 == variableId) {
            setItem((FilterItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
