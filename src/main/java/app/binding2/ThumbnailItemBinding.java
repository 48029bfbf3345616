/*
 * Binds a GiftOccasionItem to a thumbnail cell with an image, a title and a check icon. The item's
 * observable isSelected flag drives the check icon, text colour and bold text. Bit 0x1 marks a
 * change of that flag, 0x2 a new item and 0x4 a full invalidation. executeBindings reloads the
 * image, title and click action only for the last two bits and restyles the cell for any of them.
 * A click on an unselected thumbnail sends a viral index action to item.onSelvaZaClick; a selected
 * one ignores clicks.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import kotlin.jvm.functions.Function0;

import textutils.TextBindingAdapter;
import home.gift.occasion.GiftOccasionItem;
import app.home.action.HomeAction;
import app.model.ViewBindingsKt;
import app.model.ViewClickExtensionsKt;
import drawables.DrawableUtils;
import kr.zalnobex.me.idus.R;

public final class ThumbnailItemBinding extends ImageTextBinding {

    /**
     * Reused between rebinds with its item replaced, so the root's listener always acts on the
     * current item.
     */
    public ThumbnailClickAction clickAction;
    public long dirtyFlags = -1L;
    public final ConstraintLayout root;
    public final AppCompatImageView checkIcon;

    //  0 root
    //  1 imageView
    //  2 checkIcon
    //  3 textView

    public ThumbnailItemBinding(DataBindingComponent bindingComponent, View view) {
        // Four slots and no includes, so no IncludedLayouts table is passed.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, null, null));
    }

    // the views are mapped once and handed to the fields
    private ThumbnailItemBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The superclass holds the image and text views; this class adds the root and the check
        // icon.
        super(view, (AppCompatImageView) bindings[1], (AppCompatTextView) bindings[3], bindingComponent);
        this.imageView.setTag(null);
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.checkIcon = (AppCompatImageView) bindings[2];
        this.checkIcon.setTag(null);
        this.textView.setTag(null);
        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    public final void setItem(GiftOccasionItem item) {
        this.mItem = item;
        synchronized (this) {
            // Bit 0x2 falls in both the 0x6 and 0x7 masks, so a new item redraws both the content
            // and the selection styling.
            this.dirtyFlags |= 0x2L;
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
        final GiftOccasionItem item = this.mItem;
        // 0x7 covers the selection flag, item and full bits.
        long selectedDirty = dirtyFlags & 0x7L;
        boolean b = false;
        ThumbnailClickAction clickAction;
        int n;
        String str;
        String imageUrl;
        if (selectedDirty != 0x0L) {
            if ((dirtyFlags & 0x6L) != 0x0L && item != null) {
                imageUrl = item.imageUrl;
                str = item.title;
                clickAction = this.clickAction;
                if (clickAction == null) {
                    clickAction = new ThumbnailClickAction();
                    this.clickAction = clickAction;
                }
                clickAction.item = item;
            }
            else {
                imageUrl = null;
                str = null;
                clickAction = null;
            }
            ObservableBoolean selected;
            if (item != null) {
                selected = item.isSelected;
            }
            else {
                selected = null;
            }
            // Re-registering on each pass moves slot 0 to the current item's flag; with a null
            // item it is unregistered and b stays false, so the cell looks unselected.
            this.updateRegistration(0, selected);
            if (selected != null) {
                b = selected.get();
            }
            if (selectedDirty != 0x0L) {
                dirtyFlags |= (b ? 16L : 8L);
            }
            // Example: a selected item gets primary_500; an unselected one, or no item, gets
            // gray_333.
            n = ViewDataBinding.getColorFromResource(this.textView, b ? R.color.primary_500 : R.color.gray_333);
        }
        else {
            n = 0;
            str = null;
            imageUrl = null;
            clickAction = null;
        }
        // The image, title and click action change only with a new item or on full invalidation; a
        // selection change alone (0x1) skips this block.
        if ((0x6L & dirtyFlags) != 0x0L) {
            AppCompatImageView imageView = this.imageView;
            // The same circle drawable is passed for both drawable arguments; with a null item the
            // url passed is null.
            ViewBindingsKt.loadImage(imageView, imageUrl, "center_crop", DrawableUtils.getDrawable(imageView.getContext(), R.drawable.circle_gray_f5), DrawableUtils.getDrawable(this.imageView.getContext(), R.drawable.circle_gray_f5), true);
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.root, clickAction);
            TextBindingAdapter.setText(this.textView, str);
        }
        if ((dirtyFlags & 0x7L) != 0x0L) {
            // The check icon is visible only when the item is selected, and the text colour and
            // bold state follow the same flag.
            ViewBindingsKt.bindVisibility(this.checkIcon, b);
            this.textView.setTextColor(n);
            ViewBindingsKt.setBoldText(this.textView, b, null);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x4 alone passes both content masks, so the first pass draws everything.
            this.dirtyFlags = 4L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId == 0) {
            ObservableBoolean selected = (ObservableBoolean) object;
            // fieldId 0 means the whole boolean changed; other ids are ignored.
            if (fieldId == 0) {
                synchronized (this) {
                    this.dirtyFlags |= 0x1L;
                    return true;
                }
            }
        }
        return false;
    }

    public static final class ThumbnailClickAction implements Function0
    {
        public GiftOccasionItem item;

        @Override
        public final Object invoke() {
            final GiftOccasionItem item = this.item;
            // Only an unselected item dispatches; the action carries position, unit id, occasion
            // id and badge, with null as its first argument, and item is set in executeBindings
            // before the action is attached.
            if (!item.isSelected.get()) {
                item.onSelvaZaClick.onEntityUpdated(new HomeAction.ViralAction.ViralIndexAction(null, item.position, item.unitId, item.occasionId, item.badge));
            }
            return null;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 115 is the only variable id; any other returns false.
        if (115 == variableId) {
            setItem((GiftOccasionItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
