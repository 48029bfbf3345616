/*
 * Binds a gift card theme row, with an included tooltip container, to a GiftCardThemeItem through
 * AndroidX data binding. The item's fields are read as plain values, so no observable is
 * registered and onFieldChange never requests a rebind. setViewModel marks bit 1 and invalidateAll
 * marks bit 2. Whenever either bit is set, executeBindings copies the item's image URL, badge,
 * theme, tooltip text and range name into the views. The included tooltip binding is flushed at
 * the end of each pass.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import kr.zalnobex.me.idus.R;
import kr.zalnobex.me.idus.api.model.badge.TextBadge;

import giftcard.GiftCardThemeItem;
import app.model.ViewBindingsKt;
import drawables.DrawableUtils;
import textutils.TextBindingAdapter;

public final class TooltipBadgeBinding extends HeaderBinding2 {
    /**
     * Seven slots, slot 0 the root and slot 6 the included tooltip container. No id map is passed
     * to mapBindings, so every view is found by its binding tag.
     */
    public static final ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(7);
    /**
     * Bit 1 is the item and bit 2 a full invalidation. The initial -1 is overwritten by the
     * constructor's invalidateAll.
     */
    public long dirtyFlags = -1L;
    public final ActionTextBinding tooltipBinding;

    static {
        String[] includeNames = {"layout_tooltip_container"};
        // The root (slot 0) includes layout_tooltip_container, whose binding lands in slot 6.
        includedLayouts.setIncludes(0, includeNames, new int[]{6}, new int[]{R.layout.layout_tooltip_container});
    }

    public TooltipBadgeBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includedLayouts, null));
    }

    private TooltipBadgeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (AppCompatImageView) bindings[1], (AppCompatImageView) bindings[5],
                (AppCompatTextView) bindings[4], (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[3]);
        avatar.setTag(null);
        banner.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        tooltipBinding = (ActionTextBinding) bindings[6];
        if (tooltipBinding != null) {
            setContainedBinding(tooltipBinding);
        }
        name.setTag(null);
        description.setTag(null);
        badge.setTag(null);
        setRootTag(root);
        // Sets bit 2 so that the first pass binds every view.
        invalidateAll();
    }

    @Override
    public final void setViewModel(GiftCardThemeItem item) {
        viewModel = item;
        synchronized (this) {
            // The lock keeps this bit from being lost while executeBindings reads and clears
            // dirtyFlags.
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(115);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }
        GiftCardThemeItem item = viewModel;
        // Either bit means rebinding every view, since all values come from the one item.
        long changed = flags & 3L;
        boolean tooltipVisible = false;
        String tooltipText = null;
        TextBadge textBadge;
        String cardTheme;
        String rangeName;
        String imageUrl;
        if (changed != 0L) {
            if (item != null) {
                imageUrl = item.cardThemeImageUrl;
                textBadge = item.badge;
                cardTheme = item.cardTheme;
                tooltipText = item.tooltipText;
                rangeName = item.rangeName;
            } else {
                imageUrl = null;
                textBadge = null;
                cardTheme = null;
                rangeName = null;
            }
            // Example: empty tooltip text gives isEmpty true, flipped to false, so the banner and
            // tooltip are hidden. "abc" gives false, flipped to true, so both are shown.
            if (tooltipText != null) {
                tooltipVisible = tooltipText.isEmpty();
            }
            tooltipVisible ^= true;
        } else {
            tooltipText = null;
            imageUrl = null;
            rangeName = null;
            textBadge = null;
            cardTheme = null;
        }
        if (changed != 0L) {
            AppCompatImageView imageView = this.avatar;
            // The image uses center_crop, with ic_logo_empty passed as both drawable arguments.
            ViewBindingsKt.loadImage(imageView, imageUrl, "center_crop",
                    DrawableUtils.getDrawable(imageView.getContext(), R.drawable.ic_logo_empty),
                    DrawableUtils.getDrawable(this.avatar.getContext(), R.drawable.ic_logo_empty), 6, null, null, null);
            // The banner image and the tooltip's root view share one visibility value.
            ViewBindingsKt.bindVisibility(banner, tooltipVisible);
            tooltipBinding.setSubtitle(tooltipText);
            ViewBindingsKt.bindVisibility(tooltipBinding.getRoot(), tooltipVisible);
            TextBindingAdapter.setText(name, rangeName);
            ViewBindingsKt.setBadge(description, textBadge);
            TextBindingAdapter.setText(this.badge, cardTheme);
        }
        // Flushes the tooltip include after setSubtitle, so the text shows in this same pass.
        executeBindingsOn(tooltipBinding);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        // Unapplied changes in the tooltip include also make this binding pending.
        if (tooltipBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 2 falls within the mask 3 tested in executeBindings, so every view is rebound.
            dirtyFlags = 2L;
        }
        tooltipBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered as an observable, so there is no field change to handle.
        return false;
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        throw null;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 115 is accepted, the same id that setViewModel notifies.
        boolean variableSet = true;
        if (115 == variableId) {
            setViewModel((GiftCardThemeItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
