/*
 * Binds a ProductItem2 as a ranked product tile: an image, the product name, and a rank number
 * (index + 1) whose background is orange for the first three. An included price-info layout
 * (TagFlowBinding) receives item.getBadge() through setHeader. A root click runs
 * PriceInfoListener, which sends a HomeAction.TimeAction through item.getDecoration(). The
 * included binding is invalidated along with this one, executed at the end of each pass, and
 * counted in hasPendingBindings. Bit 1 marks a new item and bit 2 a full redraw.
 */
package app.binding2;

import android.content.res.ColorStateList;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import kotlin.jvm.functions.Function0;

import kr.zalnobex.me.idus.R;
import app.home.tenbyten.ProductItem2;
import app.profile.ProfileSummary;
import app.home.action.HomeAction;
import drawables.DrawableUtils;
import textutils.TextBindingAdapter;
import app.model.ViewBindingsKt;
import app.model.ViewClickExtensionsKt;

public final class ProductItemBinding17 extends ImageTextBinding16 {

    /**
     * 7 binding slots, indices 0 to 6.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(7);

    public static final SparseIntArray sViewsWithIds;

    public PriceInfoListener mPriceInfoListener;

    public long mDirtyFlags;

    public final ConstraintLayout rootLayout;

    public final AppCompatTextView priceText;

    public final TagFlowBinding priceInfoBinding;

    public static final class PriceInfoListener implements Function0 {

        public ProductItem2 item;

        @Override
        public final Object invoke() {
            ProductItem2 item = this.item;
            item.getDecoration().onEntityUpdated(new HomeAction.TimeAction(item.getIndex(), item.getColumns(), item.getProductId(), item.getPrice()));
            return null;
        }
    }

    static {
        String[] strArr = {"layout_product_item_price_info"};
        // Declares that the view in slot 3 contains one included layout, whose binding is placed
        // in slot 5.
        sIncludes.setIncludes(3, strArr, new int[]{5}, new int[]{R.layout.layout_product_item_price_info});
        sViewsWithIds = new SparseIntArray();
        // The cv_image view goes to slot 6; it is located but not kept in a field.
        sViewsWithIds.put(R.id.cv_image, 6);
    }

    public ProductItemBinding17(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ProductItemBinding17(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 is the image and slot 4 the product-name text.
        super(root, (AppCompatImageView) bindings[1], (AppCompatTextView) bindings[4], bindingComponent);
        this.mDirtyFlags = -1;
        this.image.setTag((Object) null);
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        this.rootLayout = constraintLayout;
        constraintLayout.setTag((Object) null);
        // Despite its field name, priceText shows the rank number and its tinted background.
        AppCompatTextView rankTextView = (AppCompatTextView) bindings[2];
        this.priceText = rankTextView;
        rankTextView.setTag((Object) null);
        ((LinearLayoutCompat) bindings[3]).setTag((Object) null);
        TagFlowBinding tagFlowBinding = (TagFlowBinding) bindings[5];
        this.priceInfoBinding = tagFlowBinding;
        // setContainedBinding records this binding as the include's parent, so the two bindings
        // are executed together.
        if (tagFlowBinding != null) {
            setContainedBinding(tagFlowBinding);
        }
        this.text.setTag((Object) null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        // The included binding is invalidated too, so the next pass also refreshes the price-info
        // views.
        this.priceInfoBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int bit) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        String title;
        String rankText;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ProductItem2 item = this.item;
        PriceInfoListener priceInfoListener = null;
        int rankColorId = 0;
        String imageUrl = null;
        ProfileSummary profile = null;
        if ((dirtyFlags & 3) != 0) {
            int rank = 0;
            if (item != null) {
                imageUrl = item.getImageUrl();
                title = item.getProductName();
                PriceInfoListener priceInfoListener2 = this.mPriceInfoListener;
                if (priceInfoListener2 == null) {
                    priceInfoListener2 = new PriceInfoListener();
                    this.mPriceInfoListener = priceInfoListener2;
                }
                priceInfoListener2.item = item;
                profile = item.getBadge();
                // The index is zero-based; a null item leaves rank at 0.
                rank = item.getIndex();
                priceInfoListener = priceInfoListener2;
            } else {
                title = null;
            }
            // Example: index 0 shows "1" on orange_500, and index 3 shows "4" on color_111111. A
            // null item also shows "1" on orange.
            int rank2 = rank + 1;
            boolean isTop3 = rank < 3;
            if ((dirtyFlags & 3) != 0) {
                dirtyFlags = isTop3 ? dirtyFlags | 8 : dirtyFlags | 4;
            }
            if (isTop3) {
                rankColorId = R.color.orange_500;
            } else {
                rankColorId = R.color.color_111111;
            }
            // Resolves the colour resource id into a colour value, reusing the same variable.
            rankColorId = ViewDataBinding.getColorFromResource(this.priceText, rankColorId);
            rankText = String.valueOf(rank2);
        } else {
            title = null;
            rankText = null;
        }
        if ((dirtyFlags & 3) != 0) {
            ViewBindingsKt.loadRoundedImage(this.image, imageUrl, "center_crop", DrawableUtils.getDrawable(this.image.getContext(), R.drawable.placeholder), DrawableUtils.getDrawable(this.image.getContext(), R.drawable.placeholder), null, null, null, null);
            // A null item passes a null listener.
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.rootLayout, priceInfoListener);
            TextBindingAdapter.setText(this.priceText, rankText);
            // Hands the badge to the included binding, whose own views are updated by
            // executeBindingsOn below.
            this.priceInfoBinding.setHeader(profile);
            ViewBindingsKt.setNonBreakingText(this.text, title);
            // setBackgroundTintList exists only from API 21, so older devices keep the default
            // background.
            if (ViewDataBinding.getBuildSdkInt() >= 21) {
                this.priceText.setBackgroundTintList(ColorStateList.valueOf(rankColorId));
            }
        }
        // Runs whatever the own dirty bits are, so pending changes in the include are flushed in
        // the same pass.
        executeBindingsOn(this.priceInfoBinding);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Checked outside the lock: work pending in either binding counts as pending.
        if (this.priceInfoBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        throw null;
    }

    @Override
    public final void setItem(ProductItem2 item) {
        this.item = item;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // Bit 1 falls inside mask 3, so the scheduled pass rebinds every view.
        notifyPropertyChanged(115);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (115 == variableId) {
            setItem((ProductItem2) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
