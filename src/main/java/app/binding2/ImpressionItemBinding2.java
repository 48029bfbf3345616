/*
 * Binds an ImpressionItemViewModel to a clickable container holding title and description texts
 * and an ImpressionBoundView that receives the whole model. setViewModel, or setVariable with id
 * 115, stores the model, sets bit 1 and requests a rebind. invalidateAll sets bit 2.
 * executeBindings takes a snapshot of the bits and clears them under the lock, and if either bit
 * was set it pushes the model's values to the views. One ImpressionClickAction is reused across
 * binds and repointed at the current model. Its click sends an OrderEvents.ItemClicked carrying
 * the model's id to the model's event listener.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kotlin.jvm.functions.Function0;

import kr.zalnobex.me.idus.R;
import kr.zalnobex.me.idus.presentation.common.compose.impression.ImpressionBoundView;

import app.model.ViewClickExtensionsKt;
import impressionitem.ImpressionItemViewModel;
import order.OrderEvents;
import textutils.TextBindingAdapter;

public final class ImpressionItemBinding2 extends ItemBindingBase3 {
    public static final SparseIntArray sparseIntIds = new SparseIntArray();
    public final FrameLayout root;
    /**
     * This action is created on the first bind that has a model and is then kept, so rebinding a
     * reused view repoints it instead of allocating a new listener.
     */
    public ImpressionClickAction clickAction;
    public long dirtyFlags;
    public final ConstraintLayout container;
    public final ImpressionBoundView impressionView;

    static {
        sparseIntIds.put(R.id.iv_membership, 5);
    }

    /**
     * This class adapts the click to a Kotlin Function0 so it can go to the throttled click
     * helper. invoke reads item at click time, so it uses the model assigned at the last bind.
     */
    public static final class ImpressionClickAction implements Function0 {
        public ImpressionItemViewModel item;

        @Override
        public final Object invoke() {
            ImpressionItemViewModel item = this.item;
            OrderEvents.ItemClicked event = new OrderEvents.ItemClicked(item.id);
            // item is non-null here whenever the action came from executeBindings, because the
            // action is only handed out in the branch where the model is non-null.
            item.eventListener.onEntityUpdated(event);
            return null;
        }
    }

    public ImpressionItemBinding2(DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 6, null, sparseIntIds));
    }

    private ImpressionItemBinding2(DataBindingComponent component, View root, Object[] bindings) {
        // The parent receives slot 3 as the title view and slot 2 as the subtitle view. Slot 0 is
        // the root frame, slot 1 is the container and slot 4 is the impression view.
        super(component, root, (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[2]);
        // This value is overwritten with 2 by the invalidateAll call below.
        this.dirtyFlags = -1;
        this.root = ((FrameLayout) bindings[0]);
        this.root.setTag(null);
        this.container = ((ConstraintLayout) bindings[1]);
        this.container.setTag(null);
        this.impressionView = ((ImpressionBoundView) bindings[4]);
        this.impressionView.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }

        }

        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void setViewModel(ImpressionItemViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        // Observers are notified under id 115, the same id that setVariable accepts.
        notifyPropertyChanged(115);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        CharSequence subtitleViewTextViewModelDescription;
        ImpressionItemViewModel viewModel;
        CharSequence titleViewTextViewModelTitle;
        ImpressionClickAction value;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        viewModel = this.viewModel;
        // With a null model, the action and both texts stay null, so the container gets null and
        // both text views are set to null.
        if ((dirtyFlags & 3) != 0 && viewModel != null) {
            titleViewTextViewModelTitle = viewModel.title;
            if (this.clickAction == null) {
                ImpressionClickAction action = new ImpressionClickAction();
                this.clickAction = action;
            }
            value = this.clickAction;
            value.item = viewModel;
            subtitleViewTextViewModelDescription = viewModel.description;
        } else {
            value = null;
            subtitleViewTextViewModelDescription = null;
            titleViewTextViewModelTitle = null;
        }
        if ((dirtyFlags & 3) != 0) {
            // The delay is 0. The reused action is passed, or null when no model is bound.
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.container, value);
            // The impression view gets the model itself, null included.
            this.impressionView.setImpressionTrackable(viewModel);
            TextBindingAdapter.setText(this.titleView, titleViewTextViewModelTitle);
            TextBindingAdapter.setText(this.subtitleView, subtitleViewTextViewModelDescription);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any other id returns false, so the caller learns this binding has no such variable.
        if (115 == variableId) {
            setViewModel((ImpressionItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
