/*
 * Binds an item info row from an ItemInfoItem to title text, a thumbnail image, and subtitle,
 * price, pro-title and rating views. executeBindings maps only the item's title and imageUrl onto
 * those views. The seller, price, pro flag and spanned title are filled with fixed null or false
 * values, so only the title, the thumbnail and their visibility vary. No fields are observed, so
 * only setViewModel (bit 0) and invalidateAll (bit 1) dirty the binding.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;

import iteminfo.ItemInfoItem;
import app.model.ViewBindingsKt;
import app.dispatch7.TextViewExtensionsKt;
import kr.zalnobex.me.idus.R;
import textutils.TextBindingAdapter;

public final class ItemInfoBinding4 extends TextGroupBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // ll_title is found by id into slot 8 and is not kept as a field.
        sViewsWithIds.put(R.id.ll_title, 8);
    }
    public final AppCompatImageView mboundView1;
    public final AppCompatTextView titleView;
    // bit 0: item set, bit 1: full rebind
    public long dirtyFlags = -1L;

    public ItemInfoBinding4(
            DataBindingComponent bindingComponent, View root) {
        // Nine slots: 0 is the root, 1 the image kept as mboundView1, 7 the title view and 8
        // ll_title; slots 2 to 6 go to the base class.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private ItemInfoBinding4(
            DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(root, (AppCompatImageView) bindings[3], (AppCompatTextView) bindings[6], (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[5], (AppCompatTextView) bindings[4], bindingComponent);
        ((LinearLayoutCompat) bindings[0]).setTag(null);
        this.mboundView1 = (AppCompatImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.titleView = (AppCompatTextView) bindings[7];
        this.titleView.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.imageView.setTag(null);
        this.priceText.setTag(null);
        this.ratingText.setTag(null);
        setRootTag(root);
        // Sets bit 1, so the first pass runs both masks.
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Bit 1 alone matches both masks (0x3 and 0x2).
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final void setViewModel(ItemInfoItem Model) {
        // Stores the item, then sets bit 0; every dirty pass (mask 0x3) rebinds all item-driven
        // views together.
        this.viewModel = Model;
        synchronized(this) {
                    dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(115);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // Copy-and-clear under the lock, so a change made during the pass is kept for the next
            // one.
            this.dirtyFlags = 0;
        }
        ItemInfoItem ViewModel = this.viewModel;
        boolean viewModelIsPro = false;
        boolean viewModelTitleLengthGreaterThanInt0;
        String viewModelSellerName;
        String viewModelPrice;
        boolean viewModelShowThumb;
        String viewModelTitle;
        CharSequence viewModelTitleSpanned;
        boolean viewModelShowThumbNot;
        String viewModelThumbUrl;

        if ((dirtyFlags & 0x3L) != 0) {

                if (ViewModel != null) {
                    // The listed iteminfo.ItemInfoItem is the gift card payment method (id, title, imageUrl): its image is the
                    // thumbnail, shown when there is one; it has no seller, price, pro flag or spanned title, so those stay absent.
                    // read viewModel.thumbUrl
                    viewModelThumbUrl = ViewModel.imageUrl;
                    // read viewModel.sellerName
                    viewModelSellerName = null;
                    // read viewModel.price
                    viewModelPrice = null;
                    // read viewModel.isPro
                    viewModelIsPro = false;
                    // read viewModel.showThumb
                    viewModelShowThumb = !ViewModel.imageUrl.isEmpty();
                    // read viewModel.title
                    viewModelTitle = ViewModel.title;
                    // read viewModel.spannedTitle
                    viewModelTitleSpanned = null;
                }
                else {
                    // With no item every value falls back to null or false, so texts are cleared
                    // and every visibility flag except the subtitle's is false.
                    viewModelIsPro = false;
                    viewModelShowThumb = false;
                    viewModelTitleSpanned = null;
                    viewModelThumbUrl = null;
                    viewModelSellerName = null;
                    viewModelPrice = null;
                    viewModelTitle = null;
                }
                // Subtitle visibility is the inverse of thumbnail visibility: a non-empty imageUrl
                // gives showThumb true and subtitle false, and an empty one gives the reverse.
                viewModelShowThumbNot = !viewModelShowThumb;

                // read viewModel.title.length() > 0
                viewModelTitleLengthGreaterThanInt0 = (viewModelTitle != null ? viewModelTitle.length() : 0) > 0;
        }
        else {
            // Reached only when no bit is set, and then every block below is skipped; these values
            // just give each local a value before its guarded use, as Java requires.
            viewModelTitleLengthGreaterThanInt0 = false;
            viewModelShowThumb = false;
            viewModelShowThumbNot = false;
            viewModelTitleSpanned = null;
            viewModelSellerName = null;
            viewModelPrice = null;
            viewModelTitle = null;
            viewModelThumbUrl = null;
        }
        if ((dirtyFlags & 0x2L) != 0) {

            // Only on a full rebind: applyEnabledState gets Boolean.TRUE for mboundView1, with
            // null as its second argument.
            ViewBindingsKt.applyEnabledState(this.mboundView1, null, Boolean.TRUE);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The spanned title is always null and the pro flag false here, so titleView gets null
            // text and false visibility, and ratingText gets false too.
            TextViewExtensionsKt.setSpannableText(this.titleView, viewModelTitleSpanned);
            ViewBindingsKt.bindVisibility(this.titleView, viewModelIsPro);
            TextBindingAdapter.bindText(this.titleText, viewModelTitle);
            // Example: a title of length 0 passes false; a null title counts as length 0.
            ViewBindingsKt.bindVisibility(this.titleText, viewModelTitleLengthGreaterThanInt0);
            TextBindingAdapter.bindText(this.subtitleText, viewModelSellerName);
            ViewBindingsKt.bindVisibility(this.subtitleText, viewModelShowThumbNot);
            ViewBindingsKt.bindVisibility(this.imageView, viewModelShowThumb);
            // The thumbnail url is passed with three nulls and false for the remaining loadImage
            // options; it is null when there is no item.
            ViewBindingsKt.loadImage(this.imageView, viewModelThumbUrl, null, null, null, false);
            TextBindingAdapter.bindText(this.priceText, viewModelPrice);
            ViewBindingsKt.bindVisibility(this.ratingText, viewModelIsPro);
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so field changes are never handled.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 115 is the only accepted id; any other returns false.
        if (115 == variableId) {
            setViewModel((ItemInfoItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
