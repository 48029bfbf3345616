/*
 * Binds one product card from a single item value: its image, a position badge, an
 * achievement-rate line, a category-and-creator line and the product title. setDetail marks bit
 * 0x1 and invalidateAll sets 0x2, and executeBindings handles both through the one mask 0x3, so
 * every view is rewritten together. The badge shows the 1-based position and is tinted orange_500
 * for positions below 3. A click on the root goes through a reused ItemClickAction that reports
 * the product to the item's card style as a HomeAction.StringIndexAction.
 */
package app.binding2;

import android.content.res.ColorStateList;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.home.action.HomeAction;
import app.home.tumblbug.TumblbugProduct;
import app.home.tumblbug.TumblbugProductItem;

import app.model.ViewBindingsKt;
import app.model.ViewClickExtensionsKt;
import drawables.DrawableUtils;
import textutils.TextBindingAdapter;

import kotlin.jvm.functions.Function0;

import kr.zalnobex.me.idus.R;

public final class TumblbugItemBinding extends DetailItemBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cv_image, 6);
    }

    /**
     * Created on the first bind with a non-null item and then reused with its item replaced; a
     * null item leaves the listener null for that pass.
     */
    public ItemClickAction clickAction;
    public long mDirtyFlags = -1L;
    public final ConstraintLayout rootLayout;
    public final AppCompatTextView badgeView;

    public TumblbugItemBinding(DataBindingComponent bindingComponent, View root) {
        // Seven slots: 0 the root layout, 1 the image, 2 the badge, 3 to 5 text views, and 6 the
        // card view, which has an id only.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    // The views are mapped once and handed to the superclass from here.
    private TumblbugItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The image and the three text views go to the superclass, which takes the root first and
        // the binding component last.
        super(root, (AppCompatImageView) bindings[1], (AppCompatTextView) bindings[5],
                (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[4], bindingComponent);
        CardView cardView = (CardView) bindings[6];
        image.setTag(null);
        rootLayout = ((ConstraintLayout) bindings[0]);
        rootLayout.setTag(null);
        badgeView = ((AppCompatTextView) bindings[2]);
        badgeView.setTag(null);
        title.setTag(null);
        subtitle.setTag(null);
        description.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void setDetail(TumblbugProductItem detail) {
        this.detail = detail;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(115);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        TumblbugProductItem detail = this.detail;
        int positionTextMColor = 0;
        ItemClickAction detailCardStyleFDetailToClickActionInvoke = null;
        // Stays null when the product is null, so the subtitle format then gets a null creator.
        Object productCreatorName = null;
        java.lang.String productDescription;
        java.lang.String positionText;
        java.lang.String productImageUrl;
        java.lang.String achievementRate;
        java.lang.String categoryAndCreatorName;

        if ((dirtyFlags & 0x3L) != 0) {
            TumblbugProduct product;
            int position;
            // A null item still formats everything: position 0 gives badge text 1 tinted
            // orange_500, a rate of 0, and a null category and creator.
            if (detail != null) {
                // read detail.product
                product = detail.getProduct();
                detailCardStyleFDetailToClickActionInvoke = clickAction;
                if (detailCardStyleFDetailToClickActionInvoke == null) {
                    detailCardStyleFDetailToClickActionInvoke = new ItemClickAction();
                    clickAction = detailCardStyleFDetailToClickActionInvoke;
                }
                // Repointed at the current item before the listener is set below, so one object
                // serves every rebind.
                detailCardStyleFDetailToClickActionInvoke.item = detail;
                // read detail.position
                position = detail.getPosition();
            } else {
                position = 0;
                product = null;
                detailCardStyleFDetailToClickActionInvoke = null;
            }

            java.lang.String productCategoryName;
            int productAchievementRate;
            if (product != null) {
                // read product.name
                productDescription = product.getTitle();
                // read product.imageUrl
                productImageUrl = product.getThumbnail();
                // read product.categoryName
                productCategoryName = product.getCategoryName();
                // read product.achievementRate
                productAchievementRate = product.getPercentage();
                // read product.creatorName
                productCreatorName = product.getCreatorName();
            } else {
                productAchievementRate = 0;
                productDescription = null;
                productImageUrl = null;
                productCategoryName = null;
            }
            // read position + 1
            int positionPlus1 = (position) + (1);

            // read position < 3
            boolean positionLt3 = (position) < (3);
            if ((dirtyFlags & 0x3L) != 0) {
                if (positionLt3) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }
            // Both strings are built from resource formats even for a missing product; the rate is
            // passed as an int, then category and creator in that order.
            achievementRate = title.getResources().getString(R.string.home_tumblbug_achievement_rate, productAchievementRate);
            categoryAndCreatorName = subtitle.getResources().getString(R.string.home_tumblbug_category_and_creator_name, productCategoryName, productCreatorName);
            // read String.valueOf(position + 1)
            positionText = java.lang.String.valueOf(positionPlus1);
            // read position < 3 ? @color/orange_500 : @color/color_111111
            int positionLt3BadgeViewMColor = positionLt3 ? R.color.orange_500 : R.color.color_111111;
            // For example position 2 gives badge 3 in orange_500 and position 3 gives badge 4 in
            // color_111111; any position below 3, negatives too, takes orange.
            positionTextMColor = ViewDataBinding.getColorFromResource(badgeView, positionLt3BadgeViewMColor);
        } else {
            categoryAndCreatorName = null;
            achievementRate = null;
            positionText = null;
            productDescription = null;
            productImageUrl = null;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The same placeholder drawable is passed for two drawable arguments, along with
            // center_crop.
            ViewBindingsKt.loadRoundedImage(this.image, productImageUrl, "center_crop", DrawableUtils.getDrawable(this.image.getContext(), R.drawable.placeholder), DrawableUtils.getDrawable(this.image.getContext(), R.drawable.placeholder), null, null, null, null);
            // Zero delay; the listener is the shared ItemClickAction, or null when there is no
            // item.
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.rootLayout, detailCardStyleFDetailToClickActionInvoke);

            TextBindingAdapter.setText(badgeView, positionText);
            TextBindingAdapter.setText(title, achievementRate);
            TextBindingAdapter.setText(subtitle, categoryAndCreatorName);
            ViewBindingsKt.setNonBreakingText(this.description, productDescription);
            // The badge tint needs API 21; on older versions this binding leaves the badge
            // background untinted.
            if (ViewDataBinding.getBuildSdkInt() >= 21) {
                this.badgeView.setBackgroundTintList(ColorStateList.valueOf(positionTextMColor));
            }
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x2 alone is enough, as the single mask 0x3 covers it.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields, so field changes never trigger a rebind.
        switch (localFieldId) {
            default:
                return false;
        }
    }

    /**
     * invoke expects the item, its card style and its product to be present, as each is
     * dereferenced; it sends id, position, column span and URL, in that order, to onEntityUpdated.
     */
    public static final class ItemClickAction implements Function0 {
        public TumblbugProductItem item;

        @Override
        public final java.lang.Object invoke() {
            TumblbugProductItem detail = this.item;
            detail.getCardStyle().onEntityUpdated(new HomeAction.StringIndexAction(
                    detail.getProduct().getId(),
                    detail.getPosition(),
                    detail.getColumnSpan(),
                    detail.getProduct().getUrl()));

            return null;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 115 is also the id setDetail notifies; other ids return false.
        if (115 == variableId) {
            setDetail((TumblbugProductItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
