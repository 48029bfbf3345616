/*
 * Binds a FollowItemModel to a ranked list row: an image, a rank badge, a title, a nickname and an
 * included price-info layout. executeBindings turns the item's zero-based position into a
 * one-based badge number with a color picked from the rank. It then hands the item's profile to
 * the included binding and runs that binding's pending work in the same pass. A click on the root
 * layout sends a CategoryBestEvent.Item built from the bound item.
 */
package app.binding2;

import android.content.res.ColorStateList;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.model.ViewBindingsKt;
import app.model.ViewClickExtensionsKt;
import app.profile.ProfileSummary;
import drawables.DrawableUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kr.zalnobex.me.idus.R;
import follow.FollowItemModel;
import textevents.CategoryBestEvent;
import textutils.TextBindingAdapter;

public final class ProductInfoBinding extends FollowButtonBase {
    public static final ViewDataBinding.IncludedLayouts includeBinding;
    public static final SparseIntArray viewIndexMap;
    static {
        // Eight view slots. The view in slot 3 hosts layout_product_item_price_info, whose binding
        // goes into slot 6. cv_product_image is found by id into slot 7.
        includeBinding = new ViewDataBinding.IncludedLayouts(8);
        String[] includeLayouts = new String[]{"layout_product_item_price_info"};
        includeBinding.setIncludes(3, includeLayouts, new int[]{6}, new int[]{R.layout.layout_product_item_price_info});
        viewIndexMap = new SparseIntArray();
        viewIndexMap.put(R.id.cv_product_image, 7);
    }
    public ProductInfoClickHandler clickHandler;
    // 0x1: item changed, 0x2: full rebind
    public long dirtyFlags = -1;
    public final TagFlowBinding priceInfoBinding;
    public final AppCompatTextView rankBadge;
    public final LinearLayoutCompat rootLayout;

    public ProductInfoBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, includeBinding, viewIndexMap));
    }

    private ProductInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 becomes the base iconView, and slots 4 and 5 become titleView and countView.
        super(root, (AppCompatImageView) bindings[1], (AppCompatTextView) bindings[4], (AppCompatTextView) bindings[5], bindingComponent);
        CardView productImageCard = (CardView) bindings[7];
        iconView.setTag(null);
        this.rootLayout = (LinearLayoutCompat) bindings[0];
        rootLayout.setTag(null);
        this.rankBadge = (AppCompatTextView) bindings[2];
        rankBadge.setTag(null);
        ((LinearLayoutCompat) bindings[3]).setTag(null);
        this.priceInfoBinding = (TagFlowBinding) bindings[6];
        if(priceInfoBinding != null) {
            // Registering the include as a child binding lets it share this binding's lifecycle
            // owner.
            setContainedBinding(priceInfoBinding);
        }
        titleView.setTag(null);
        countView.setTag(null);
        setRootTag(root);
        // Forces a first full pass so the badge and image are set before any item arrives.
        invalidateAll();
    }

    @Override
    public final void setItem(FollowItemModel _item) {
        this.item = _item;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(115);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        FollowItemModel item = this.item;
        int itemPosition = 0;
        String itemPosition1String = null;
        int rankBadgeColor = 0;
        String itemNickname = null;
        String itemRankText = null;
        ProductInfoClickHandler itemClickHandler = null;
        ProfileSummary itemProfile = null;
        String itemImageUrl = null;

        if ((dirtyFlags & 0x3L) != 0) {
            if(item != null) {

                itemNickname = item.nickname;

                itemProfile = item.profile;

                itemImageUrl = item.imageUrl;

                itemClickHandler = clickHandler;
                if (itemClickHandler == null) {
                    itemClickHandler = new ProductInfoClickHandler();
                    this.clickHandler = itemClickHandler;
                }
                itemClickHandler.item = item;


                // With no item the position stays 0, so the badge reads 1 and gets the highlighted
                // color.
                itemPosition = item.position;

                itemRankText = item.rankText;
            }
            // Example: position 0 shows "1", and position 3 shows "4" with the color_111111 badge.
            int itemPosition1 = itemPosition + 1;
            // the first three ranks get the highlighted badge color
            boolean itemPositionLessThanThree = itemPosition < 3;

            if((dirtyFlags & 0x3L) != 0) {
                if (itemPositionLessThanThree) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }
            itemPosition1String = String.valueOf(itemPosition1);
            // Positions 0, 1 and 2 use orange_500; every other position uses color_111111.
            rankBadgeColor = ViewDataBinding.getColorFromResource(this.rankBadge, itemPositionLessThanThree ? R.color.orange_500 : R.color.color_111111);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            ViewBindingsKt.loadImage(this.iconView,
                    itemImageUrl,
                    "center_crop",
                    DrawableUtils.getDrawable(iconView.getContext(), R.drawable.ic_logo_empty),
                    DrawableUtils.getDrawable(iconView.getContext(), R.drawable.ic_logo_empty),
                    false);
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.rootLayout, itemClickHandler);
            TextBindingAdapter.setText(this.rankBadge, itemPosition1String);
            // The included binding receives the profile object and formats it on its own.
            priceInfoBinding.setHeader(
                    itemProfile);
            TextBindingAdapter.setText(this.titleView, itemRankText);
            ViewBindingsKt.setNonBreakingText(this.countView, itemNickname);

            // setBackgroundTintList on a View needs API 21, so older devices keep the badge's
            // layout background.
            if (ViewDataBinding.getBuildSdkInt()>= 21){
                this.rankBadge.setBackgroundTintList(ColorStateList.valueOf(rankBadgeColor));
            }
        }
        // Runs the included binding's pending work now, so price info and rank update in the same
        // frame.
        executeBindingsOn(priceInfoBinding);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the price-info binding counts as pending here too.
        if (priceInfoBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        // Cascades the full rebind so the included layout is refilled as well.
        priceInfoBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is registered, so there is never a change to react to.
        return false;
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        throw null;
    }

    public static final class ProductInfoClickHandler implements Function0<Unit> {
        public FollowItemModel item;
        @Override
        public Unit invoke() {
            // Reads the item at click time and sends its category name, position, title and item
            // id.
            item.eventNotifier.onEntityUpdated(new CategoryBestEvent.Item(item.categoryName, item.position, item.title, item.itemId));
            return null;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (115 == variableId) {
            setItem((FollowItemModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
