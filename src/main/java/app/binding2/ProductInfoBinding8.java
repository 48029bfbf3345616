/*
 * Binds an ImageTextRowModel to a row of up to four artist images and a tinted label. setViewModel
 * sets dirty bit 0 and invalidateAll sets bit 1. executeBindings snapshots and clears them, picks
 * the first four image URLs by index, decides whether the image group and the label are visible,
 * and writes all views whenever either bit is set.
 */
package app.binding2;

import android.content.res.ColorStateList;
import android.text.SpannableStringBuilder;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.model.ViewBindingsKt;
import app.ui.search2.ImageTextRowModel;
import kr.zalnobex.me.idus.R;
import drawables.DrawableUtils;
import textutils.TextBindingAdapter;

public final class ProductInfoBinding8 extends ReviewBannerBindingBase {

    // Bit 0: item changed, bit 1: full rebind requested.
    public long dirtyFlags = -1L;

    public final Group imageGroup;

    public final AppCompatTextView labelText;

    public ProductInfoBinding8(DataBindingComponent component, View view) {
        // Uses seven slots, all found by binding tag: root 0, group 1, images 2 to 5, label 6.
        this(component, view, ViewDataBinding.mapBindings(component, view, 7, null, null));
    }

    private ProductInfoBinding8(DataBindingComponent component, View view, Object[] bindings) {
        // The base takes the root layout and the four images; the group and the label are kept in
        // this class.
        super(component, view, (ConstraintLayout) bindings[0], (AppCompatImageView) bindings[2], (AppCompatImageView) bindings[3], (AppCompatImageView) bindings[4], (AppCompatImageView) bindings[5]);
        this.rootLayout.setTag(null);
        this.imageOne.setTag(null);
        this.imageTwo.setTag(null);
        this.imageThree.setTag(null);
        this.imageFour.setTag(null);
        this.imageGroup = (Group) bindings[1];
        this.imageGroup.setTag(null);
        this.labelText = (AppCompatTextView) bindings[6];
        this.labelText.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long flags;
        // Reads and clears the flags under the lock so a concurrent setViewModel is not lost.
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ImageTextRowModel imageTextRowModel = this.finalViewModel;
        long itemChanged = flags & 3L;
        boolean groupVisible = false;
        String firstUrl = null;
        String secondUrl = null;
        String thirdUrl;
        String fourthUrl;
        boolean labelVisible;
        int labelColor;
        SpannableStringBuilder label;
        if (itemChanged != 0L) {
            if (imageTextRowModel != null) {
                // Each slot takes the URL at its index only when the list is long enough,
                // otherwise null. For example, three URLs fill images one to three and leave the
                // fourth with null.
                firstUrl = imageTextRowModel.getArtistImageUrls().size() > 0 ? imageTextRowModel.getArtistImageUrls().get(0) : null;
                label = imageTextRowModel.getThumbnailBadgeText();
                thirdUrl = imageTextRowModel.getArtistImageUrls().size() > 2 ? imageTextRowModel.getArtistImageUrls().get(2) : null;
                labelVisible = imageTextRowModel.isThumbnailBadgeVisible();
                // This records whether the list is empty; it is inverted below, so the group shows
                // only when there is at least one URL.
                groupVisible = imageTextRowModel.getArtistImageUrls().isEmpty();
                fourthUrl = imageTextRowModel.getArtistImageUrls().size() > 3 ? imageTextRowModel.getArtistImageUrls().get(3) : null;
                labelColor = imageTextRowModel.getThumbnailBadgeBackgroundTint();
                secondUrl = imageTextRowModel.getArtistImageUrls().size() > 1 ? imageTextRowModel.getArtistImageUrls().get(1) : null;
            } else {
                labelVisible = false;
                labelColor = 0;
                label = null;
                thirdUrl = null;
                secondUrl = null;
                fourthUrl = null;
            }
            // A null model never sets the flag, so it stays false and inverts to true: the group
            // is visible while every URL is null.
            groupVisible = !groupVisible;
        } else {
            labelVisible = false;
            labelColor = 0;
            label = null;
            thirdUrl = null;
            fourthUrl = null;
        }
        if (itemChanged != 0L) {
            // Each image is loaded center-cropped, with the placeholder drawable passed as both
            // fallback drawables.
            AppCompatImageView appCompatImageView = this.imageOne;
            ViewBindingsKt.loadImage(appCompatImageView, firstUrl, "center_crop", DrawableUtils.getDrawable(appCompatImageView.getContext(), R.drawable.placeholder), DrawableUtils.getDrawable(this.imageOne.getContext(), R.drawable.placeholder), false);
            AppCompatImageView appCompatImageView2 = this.imageTwo;
            ViewBindingsKt.loadImage(appCompatImageView2, secondUrl, "center_crop", DrawableUtils.getDrawable(appCompatImageView2.getContext(), R.drawable.placeholder), DrawableUtils.getDrawable(this.imageTwo.getContext(), R.drawable.placeholder), false);
            AppCompatImageView appCompatImageView3 = this.imageThree;
            ViewBindingsKt.loadImage(appCompatImageView3, thirdUrl, "center_crop", DrawableUtils.getDrawable(appCompatImageView3.getContext(), R.drawable.placeholder), DrawableUtils.getDrawable(this.imageThree.getContext(), R.drawable.placeholder), false);
            AppCompatImageView appCompatImageView4 = this.imageFour;
            ViewBindingsKt.loadImage(appCompatImageView4, fourthUrl, "center_crop", DrawableUtils.getDrawable(appCompatImageView4.getContext(), R.drawable.placeholder), DrawableUtils.getDrawable(this.imageFour.getContext(), R.drawable.placeholder), false);
            // A ConstraintLayout Group applies this visibility to every view it references,
            // independent of the per-image URLs.
            ViewBindingsKt.bindVisibility(this.imageGroup, groupVisible);
            TextBindingAdapter.setText(this.labelText, label);
            ViewBindingsKt.bindVisibility(this.labelText, labelVisible);
            // View.setBackgroundTintList exists only from API 21, so older devices keep the
            // label's default background.
            if (ViewDataBinding.getBuildSdkInt() >= 21) {
                // One color tints the label in every state; a null model gives color 0.
                this.labelText.setBackgroundTintList(ColorStateList.valueOf(labelColor));
            }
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
            // Bit 1 alone passes the 3 mask, so every view is rewritten.
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int id, Object obj, int type) {
        // No observable field is registered, so there is nothing to handle.
        return false;
    }

    @Override
    public final void setViewModel(ImageTextRowModel imageTextRowModel) {
        this.finalViewModel = imageTextRowModel;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(115);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (115 == variableId) {
            setViewModel((ImageTextRowModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
