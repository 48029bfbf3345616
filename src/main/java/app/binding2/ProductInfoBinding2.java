/*
 * Binds an ActionItem to a card of title, subtitle, price and detail text views. setViewModel
 * stores the item, sets dirty bit 1 and requests a rebind. executeBindings then reads the item's
 * title, description and key and shows the key in detailView only when it is non-empty. It also
 * wires two throttled click callbacks that forward to the item's onPrimary and onSecondary. The
 * two callback objects are created once and re-pointed at the current item on each pass.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.actions.ActionItem;
import kotlin.jvm.functions.Function0;
import textutils.TextBindingAdapter;
import app.model.ViewBindingsKt;
import app.model.ViewClickExtensionsKt;

public final class ProductInfoBinding2 extends TripleTextBinding {

    public final AppCompatTextView detailView;

    /**
     * Created on the first pass that has a non-null item and reused afterwards; each pass only
     * replaces its item.
     */
    public DescriptionCallback mDescriptionCallback;

    /**
     * Created and reused the same way as mDescriptionCallback, and attached to detailView instead
     * of priceText.
     */
    public DetailCallback mDetailCallback;
    public long mDirtyFlags;

    /**
     * Click action for priceText: calls onPrimary on the item assigned most recently. It returns
     * null because Function0 must return a value.
     */
    public static final class DescriptionCallback implements Function0 {

        public ActionItem item;

        @Override
        public final Object invoke() {
            this.item.onPrimary();
            return null;
        }
    }

    /**
     * Click action for detailView: calls onSecondary on the item assigned most recently.
     */
    public static final class DetailCallback implements Function0 {

        public ActionItem item;

        @Override
        public final Object invoke() {
            this.item.onSecondary();
            return null;
        }
    }

    public ProductInfoBinding2(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        // The layout's views are mapped once and handed to the constructor below.
        this(bindingComponent, view, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, view, 5, null, null));
    }

    /**
     * Slot 0 is the root ConstraintLayout, slots 1 to 3 go to the base class and slot 4 is
     * detailView. Tags are cleared once mapping has used them to find the views. invalidateAll
     * then replaces the all-ones flags with bit 2.
     */
    private ProductInfoBinding2(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view,
                (AppCompatTextView) bindings[2],
                (AppCompatTextView) bindings[3],
                (AppCompatTextView) bindings[1]);
        this.mDirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.detailView = (AppCompatTextView) bindings[4];
        this.detailView.setTag(null);
        this.subtitleText.setTag(null);
        this.priceText.setTag(null);
        this.titleText.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void setViewModel(ActionItem viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        // 115 is the id that setVariable accepts, so observers of that property learn of the new
        // item.
        notifyPropertyChanged(115);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        ActionItem viewModel = this.viewModel;
        // Bit 1 comes from setViewModel and bit 2 from invalidateAll. Either one makes this pass
        // rebind every view.
        long changed = dirtyFlags & 3;
        boolean visible = false;
        String key = null;
        String description;
        DescriptionCallback callback;
        DetailCallback callback2;
        String title;
        if (changed != 0) {
            // With a null item, the title, description, key and both callbacks stay null. The
            // texts are then cleared, detailView is hidden and both click listeners receive null.
            if (viewModel != null) {
                title = viewModel.getTitle();
                description = viewModel.getDescription();
                callback = this.mDescriptionCallback;
                if (callback == null) {
                    callback = new DescriptionCallback();
                    this.mDescriptionCallback = callback;
                }
                callback.item = viewModel;
                callback2 = this.mDetailCallback;
                if (callback2 == null) {
                    callback2 = new DetailCallback();
                    this.mDetailCallback = callback2;
                }
                callback2.item = viewModel;
                key = viewModel.getKey();
            } else {
                title = null;
                description = null;
                callback = null;
                callback2 = null;
            }

            // A null key counts as length 0. A key "AB" has length 2 and shows detailView, while a
            // null key hides it.
            if ((key != null ? key.length() : 0) > 0) {
                visible = true;
            }
        } else {
            title = null;
            description = null;
            callback = null;
            callback2 = null;
        }
        if (changed != 0) {
            TextBindingAdapter.setText(this.detailView, key);
            ViewBindingsKt.bindVisibility(this.detailView, visible);
            // A delay of 0 is passed as the throttle window. Taps on detailView go to onSecondary,
            // and taps on priceText (two lines down) go to onPrimary.
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.detailView, callback2);
            TextBindingAdapter.setText(this.subtitleText, description);
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.priceText, callback);
            TextBindingAdapter.setText(this.titleText, title);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        // This binding has no included layouts, so only its own flags decide the answer.
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        // executeBindings registers no observable, so no field change can mark this binding dirty.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any id other than 115 is refused with false and leaves viewModel unchanged.
        if (115 == variableId) {
            setViewModel((ActionItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
