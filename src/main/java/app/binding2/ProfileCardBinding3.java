/*
 * Concrete binding for a shortcut card that shows a ListItemModel's image and label and reports
 * taps. setItem stores the item, sets bit 1 and requests a rebind. executeBindings copies the
 * image URL and label into the views and points a reused ShareHandler at the item, which then
 * serves as the card's click listener. On a tap, the handler packs the item's title, subtitle,
 * label, image URL, link URL and type into a ShortcutClick and sends it to the item's event
 * notifier. Bit 2 is the full-refresh bit set by invalidateAll.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.event3.BaseEventViewModel;
import app.model.ViewBindingsKt;
import app.model.ViewClickExtensionsKt;
import app.search.state.ProductAction;
import app.viewholder.ListItemModel;
import drawables.DrawableUtils;
import kotlin.jvm.functions.Function0;
import kr.zalnobex.me.idus.R;
import textutils.TextBindingAdapter;

public final class ProfileCardBinding3 extends ThumbnailItemBinding2
{
    public ShareHandler clickHandler;
    public final ConstraintLayout cardLayout;
    public long dirtyFlags = -1L;
    
    public ProfileCardBinding3(final DataBindingComponent dataBindingComponent, final View view) {
        // Collects 3 views: slot 0 is the card layout, slot 1 the image and slot 2 the label.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 3, null, null));
    }

    private ProfileCardBinding3(final DataBindingComponent dataBindingComponent, final View view, final Object[] mapBindings) {
        // The image and label views go to the parent; the card layout is kept in this class.
        super(view, (AppCompatImageView)mapBindings[1], (AppCompatTextView)mapBindings[2], dataBindingComponent);
        this.imageView.setTag((Object)null);
        this.cardLayout = (ConstraintLayout)mapBindings[0];
        this.cardLayout.setTag((Object)null);
        this.labelView.setTag((Object)null);
        this.setRootTag(view);
        this.invalidateAll();
    }
    
    @Override
    public final void setItem(final ListItemModel item) {
        this.item = item;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(115);
        this.requestRebind();
    }
    
    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final ListItemModel item = this.item;
        final long changedFlags = dirtyFlags & 0x3L;
        String imageUrl;
        String label;
        ShareHandler clickHandler;
        // Item values are read only when bit 1 or 2 is set and the item is non-null; otherwise the
        // image URL, label and click handler are all null.
        if (changedFlags != 0x0L && item != null) {
            imageUrl = item.imageUrl;
            label = item.label;
            clickHandler = this.clickHandler;
            if (clickHandler == null) {
                clickHandler = new ShareHandler();
                this.clickHandler = clickHandler;
            }
            clickHandler.item = item;
        }
        else {
            label = null;
            imageUrl = null;
            clickHandler = null;
        }
        if (changedFlags != 0x0L) {
            final AppCompatImageView appCompatImageView = this.imageView;
            // Loads the URL with center_crop and passes the circle_gray_f5 drawable for both
            // drawable arguments.
            ViewBindingsKt.loadImage(appCompatImageView, imageUrl, "center_crop", DrawableUtils.getDrawable(appCompatImageView.getContext(), R.drawable.circle_gray_f5), DrawableUtils.getDrawable(this.imageView.getContext(), R.drawable.circle_gray_f5), false);
            // When there is no item, a null handler is passed here; the delay is 0.
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, (View)this.cardLayout, clickHandler);
            TextBindingAdapter.setText(this.labelView, label);
        }
    }
    
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }
    
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        this.requestRebind();
    }
    
    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // No observable fields are registered, so field changes never dirty this binding.
        return false;
    }
    
    public static final class ShareHandler implements Function0
    {
        /**
         * Holds the item from the most recent bind; executeBindings sets it before attaching the
         * handler.
         */
        public ListItemModel item;
        
        @Override
        public final Object invoke() {
            final ListItemModel item = this.item;
            // Every value is read at tap time, so the event reflects the item as it is then, not
            // as it was when bound.
            final BaseEventViewModel eventNotifier = item.eventNotifier;
            final int type = item.type;
            final String title = item.title;
            final String subtitle = item.subtitle;
            final String label = item.label;
            final String imageUrl = item.imageUrl;
            final String linkUrl = item.linkUrl;
            eventNotifier.onEntityUpdated(new ProductAction.ShortcutClick(title, subtitle, label, imageUrl, linkUrl, type));
            return null;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (115 == variableId) {
            setItem((ListItemModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
