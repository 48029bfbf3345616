/*
 * Binds a DeliveryItem to a card row: an image, an optional badge, a delivery-percentage line, and
 * title and description texts. A tap on the container reports an ItemClick event through the
 * item's event notifier. setViewModel stores the item and sets dirty bit 0, and invalidateAll sets
 * bit 1. The framework then calls executeBindings, which snapshots and clears the bits under the
 * lock, derives every display value and writes it to the views. The constructor maps the inflated
 * view tree into slots and ends with invalidateAll, so the first frame gets a full bind.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.model.ViewBindingsKt;
import app.model.ViewClickExtensionsKt;
import delivery.DeliveryItem;
import deliveryevent.DeliveryEvent;
import kotlin.jvm.functions.Function0;
import kr.zalnobex.me.idus.R;
import drawables.DrawableUtils;
import textutils.TextBindingAdapter;

public final class DeliveryInfoBinding3 extends ReviewPanelBindingBase {
    /**
     * Sends the view with id container to slot 7 of the mapBindings array; views without a binding
     * tag reach the array only through this table.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * The click handler is created lazily and reused; each bind points it at the current item
     * instead of allocating a new listener.
     */
    public OnDeliveryClick clickHandler;
    // Bit 0: view model changed, bit 1: full rebind requested.
    public long dirtyFlags = -1L;
    public final ConstraintLayout container;
    public final AppCompatTextView titleText4;

    public static final class OnDeliveryClick implements Function0 {
        public DeliveryItem item;

        @Override
        public final Object invoke() {
            DeliveryItem deliveryItem = this.item;
            // Sends the item's id, name and index as one ItemClick event; item must already have
            // been set by a bind with a non-null view model.
            deliveryItem.eventNotifier.onEntityUpdated(new DeliveryEvent.ItemClick(deliveryItem.itemId, deliveryItem.itemName, deliveryItem.itemIndex));
            return null;
        }
    }

    static {
        sViewsWithIds.put(R.id.container, 7);
    }

    public DeliveryInfoBinding3(DataBindingComponent component, View view) {
        // Scans the inflated tree into an 8-slot array: tagged views land at their tagged index,
        // and the view with id container lands in slot 7.
        this(component, view, ViewDataBinding.mapBindings(component, view, 8, null, sViewsWithIds));
    }

    private DeliveryInfoBinding3(DataBindingComponent component, View view, Object[] bindings) {
        super(component, view, (FrameLayout) bindings[0], (AppCompatImageView) bindings[2], (AppCompatTextView) bindings[5], (AppCompatTextView) bindings[6], (AppCompatTextView) bindings[4]);
        CardView card = (CardView) bindings[7];
        // Clearing each mapped view's tag removes the binding tag mapBindings used to locate it.
        this.rootFrame.setTag(null);
        this.imageView.setTag(null);
        this.container = (ConstraintLayout) bindings[1];
        this.container.setTag(null);
        this.titleText4 = (AppCompatTextView) bindings[3];
        this.titleText4.setTag(null);
        this.titleText.setTag(null);
        this.tvOption.setTag(null);
        this.tvPrice.setTag(null);
        // Attaches this binding to the root view; invalidateAll then schedules the first full
        // bind.
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Reads and clears the dirty bits atomically, so a setViewModel racing with this bind sets
        // fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        DeliveryItem viewModel = this.finalViewModel;
        // The view-model bit and the full-rebind bit lead to the same work here, so any nonzero
        // value rewrites every view.
        long body = dirtyFlags & 3L;
        boolean badgeVisible = false;
        String badge = null;
        OnDeliveryClick clickHandler = null;
        boolean percentVisible;
        String description;
        String title;
        String image;
        String percent;
        if (body != 0) {
            long deliveryPercent;
            // A null view model leaves every text null, the percentage at 0 and the handler null,
            // which clears the views instead of keeping old values.
            if (viewModel != null) {
                clickHandler = this.clickHandler;
                if (clickHandler == null) {
                    clickHandler = new OnDeliveryClick();
                    this.clickHandler = clickHandler;
                }
                clickHandler.item = viewModel;
                deliveryPercent = viewModel.deliveryPercent;
                badge = viewModel.badgeText;
                title = viewModel.title;
                image = viewModel.imageUrl;
                description = viewModel.description;
            } else {
                deliveryPercent = 0L;
                clickHandler = null;
                description = null;
                title = null;
                image = null;
            }
            // Formats the percentage with the product_delivery_percent string, passing the number
            // and a literal percent sign as arguments; for example, deliveryPercent 35 supplies 35
            // and '%'.
            percent = String.format(titleText.getResources().getString(R.string.product_delivery_percent), Long.valueOf(deliveryPercent), Character.valueOf('%'));
            // The percentage line shows only for a positive value; the 0 from a null model hides
            // it.
            percentVisible = deliveryPercent > 0L;
            // The badge shows only for a non-null text of nonzero length; a null or zero-length
            // badge stays hidden.
            if ((badge != null ? badge.length() : 0) > 0) {
                badgeVisible = true;
            }
        } else {
            percentVisible = false;
            badge = null;
            percent = null;
            description = null;
            image = null;
            title = null;
        }
        if (body != 0) {
            AppCompatImageView imageView = this.imageView;
            // Loads the URL center-cropped, with ic_logo_empty_small passed twice as the fallback
            // drawables.
            ViewBindingsKt.loadImage(imageView, image, "center_crop", DrawableUtils.getDrawable(imageView.getContext(), R.drawable.ic_logo_empty_small), DrawableUtils.getDrawable(this.imageView.getContext(), R.drawable.ic_logo_empty_small), false);
            // Zero delay; with a null model the handler passed here is null.
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.container, clickHandler);
            TextBindingAdapter.setText(this.titleText4, badge);
            ViewBindingsKt.bindVisibility(this.titleText4, badgeVisible);
            TextBindingAdapter.setText(this.titleText, percent);
            ViewBindingsKt.bindVisibility(this.titleText, percentVisible);
            TextBindingAdapter.setText(this.tvOption, title);
            TextBindingAdapter.setText(this.tvPrice, description);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigning instead of OR-ing is harmless, because bit 1 alone already triggers a full
            // bind of every view.
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int id, Object obj, int type) {
        // No observable fields are registered, so there is never a field change to react to.
        return false;
    }

    @Override
    public final void setViewModel(DeliveryItem deliveryItem) {
        this.finalViewModel = deliveryItem;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        // Announces the change under the same id that setVariable accepts, then schedules
        // executeBindings.
        notifyPropertyChanged(115);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 115 is accepted; any other id leaves the binding unchanged and returns false.
        if (115 == variableId) {
            setViewModel((DeliveryItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
