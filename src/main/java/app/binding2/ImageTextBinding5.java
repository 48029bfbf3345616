/*
 * Binds a CategoryShopItem to a row with an image, a title and a subtitle. setViewModel marks bit
 * 1 and requests a rebind; executeBindings then loads imageUrl into iconView, sets both texts and
 * makes the whole row emit a ProductEvent.ShowDialog through the item's extras when clicked. The
 * arrow end-drawable on titleText does not depend on the item and is applied only on a full rebind
 * (bit 2). One OnItemClickAction is created on the first bind with an item and repointed to each
 * later item.
 */
package app.binding2;

import android.text.SpannableStringBuilder;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.listing.ProductEvent;

import drawables.DrawableUtils;

import compound.CompoundDrawableUtils;

import kotlin.jvm.functions.Function0;

import kr.zalnobex.me.idus.R;

import textutils.TextBindingAdapter;

import app.model.ViewBindingsKt;
import app.model.ViewClickExtensionsKt;

import category.CategoryShopItem;

public final class ImageTextBinding5 extends ItemFooterBinding2 {
    /**
     * Cached click action; its value is replaced on each bind, so the row always reports the item
     * shown.
     */
    public OnItemClickAction clickAction;
    public long dirtyFlags = -1L;
    public final ConstraintLayout mboundView0;

    public static final class OnItemClickAction implements Function0 {
        public CategoryShopItem value;

        @Override // kotlin.jvm.functions.Function0
        public final Object invoke() {
            CategoryShopItem item = this.value;
            // The dialog names the row by its link label (title); the subtitle is turned into a String when clicked, so it must not be null on a bound
            // item.
            item.extras.emit(new ProductEvent.ShowDialog(item.title, item.id, item.subtitle.toString()));
            return null;
        }
    }

    @Override // app.binding2.ItemFooterBinding2
    public final void setViewModel(CategoryShopItem categoryShopItem) {
        this.viewModel = categoryShopItem;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(115);
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        CategoryShopItem categoryShopItem = this.viewModel;
        // Mask 3 covers a new item and a full rebind; with a null item everything below is
        // cleared: no image URL, null texts and a null click action.
        long itemDirty = 3L & dirty;
        String title;
        SpannableStringBuilder subtitle;
        OnItemClickAction onItemClickAction;
        String imageUrl;
        if (itemDirty != 0L && categoryShopItem != null) {
            imageUrl = categoryShopItem.imageUrl;
            subtitle = categoryShopItem.subtitle;
            onItemClickAction = this.clickAction;
            if (onItemClickAction == null) {
                onItemClickAction = new OnItemClickAction();
                this.clickAction = onItemClickAction;
            }
            onItemClickAction.value = categoryShopItem;
            title = categoryShopItem.title;
        } else {
            title = null;
            imageUrl = null;
            subtitle = null;
            onItemClickAction = null;
        }
        if (itemDirty != 0L) {
            AppCompatImageView imageView = this.iconView;
            // The same placeholder drawable is passed for both drawable parameters of loadImage,
            // and "center_crop" is passed as the scale mode string.
            ViewBindingsKt.loadImage(imageView, imageUrl, "center_crop", DrawableUtils.getDrawable(imageView.getContext(), R.drawable.placeholder),
                    DrawableUtils.getDrawable(this.iconView.getContext(), R.drawable.placeholder), true);
            // A delay of 0 is passed to the throttled listener; the action is null when no item is
            // bound.
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.mboundView0, onItemClickAction);
            TextBindingAdapter.setText(this.titleText, title);
            TextBindingAdapter.setText(this.subtitleText, subtitle);
        }
        // Runs only at the first bind and after invalidateAll, since setViewModel never sets bit
        // 2.
        if ((dirty & 2L) != 0L) {
            AppCompatTextView textView = this.titleText;
            CompoundDrawableUtils.setEndDrawable(textView, DrawableUtils.getDrawable(textView.getContext(), R.drawable.arrow_right_p5), 16);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public ImageTextBinding5(DataBindingComponent bindingComponent, View view) {
        // A null index map means every view used here is found through binding tags; the array has
        // 4 slots.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, null, null));
    }

    private ImageTextBinding5(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // This superclass takes the root view first and the DataBindingComponent last; slot 1 is
        // the icon, slot 3 the title and slot 2 the subtitle.
        super(view, (AppCompatImageView) bindings[1], (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[2], bindingComponent);
        this.iconView.setTag(null);
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        this.mboundView0 = constraintLayout;
        constraintLayout.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (115 == variableId) {
            setViewModel((CategoryShopItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
