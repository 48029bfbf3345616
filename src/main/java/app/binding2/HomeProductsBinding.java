/*
 * Binds a showroom section made of a pager with a dot indicator, a counter text and an included
 * footer card. A new item or a full invalidation sets, from the item's fields, the visibility of
 * the indicator and the footer, the footer click handler and the counter text. Only a full
 * invalidation fills the footer card with fixed strings. The footer binding is flushed at the end
 * of every pass, and a footer click sends a shop showroom event built from the item to the item's
 * listener.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import kotlin.jvm.functions.Function0;

import kr.zalnobex.me.idus.R;
import kr.zalnobex.me.idus.presentation.common.DotIndicator;
import category.shop.action.ShopEvent;
import app.category.showroom.ShowroomItem;
import textutils.TextBindingAdapter;
import app.model.ViewBindingsKt;
import app.model.ViewClickExtensionsKt;

public final class HomeProductsBinding extends DotPagerBinding2  {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts INCLUDES;
    public static final SparseIntArray VIEW_IDS;
    static {
        INCLUDES = new androidx.databinding.ViewDataBinding.IncludedLayouts(7);
        // Slot 3, the footer container, includes layout_home_footer, whose binding fills slot 4 of
        // the seven-entry bindings array.
        INCLUDES.setIncludes(3, new String[]{"layout_home_footer"}, new int[]{(int) 4}, new int[]{R.layout.layout_home_footer});
        VIEW_IDS = new SparseIntArray();
        // Slots 5 and 6 are found by id; slot 6, the pager, is handed to the super constructor.
        VIEW_IDS.put(R.id.nested_scrollable_host, (int) 5);
        VIEW_IDS.put(R.id.vp_product, (int) 6);
    }


    /**
     * Bit 0x1 means the footer binding changed, 0x2 a new item and 0x4 a full rebind; zero means
     * nothing is pending.
     */
    public long mDirtyFlags = -1L;
    @NonNull
    public final FrameLayout footerContainer;
    @Nullable
    public GridClickHandler clickHandler;

    public HomeProductsBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 7, INCLUDES, VIEW_IDS));
    }
    private HomeProductsBinding(androidx.databinding.DataBindingComponent bindingComponent, 
 View root, 
 Object[] bindings  ) {
        super(bindingComponent, root, (DotIndicator) bindings[2], (ArtistCardBinding) bindings[4], (AppCompatTextView) bindings[1], (ViewPager2) bindings[6]);
        this.dotIndicator.setTag(null);
        if (this.imageBinding != null) {
            this.imageBinding.k = this;
        }
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.footerContainer = (FrameLayout) bindings[3];
        this.footerContainer.setTag(null);
        this.counterText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

@Override
public final void invalidateAll() {
        synchronized(this) {
                // Sets only 0x4, which still falls inside the 0x6 item mask, so a full
                // invalidation rebinds the item fields as well as the fixed footer strings.
                this.mDirtyFlags = 4L;
        }
        // The footer binding is invalidated too, so its views refresh with this one.
        this.imageBinding.invalidateAll();
        requestRebind();
    }
@Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.imageBinding.o()) {
            return true;
        }
        return false;
    }

@Override
    public final void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        throw null;
    }
@Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeImageBinding((ArtistCardBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeImageBinding(ArtistCardBinding ImageBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // A footer change only marks 0x1, which executeBindings does not test; the
                    // footer binding is flushed at the end of every pass anyway.
                    this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void setItem(ShowroomItem itemih) {
        this.item = itemih;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(115);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ShowroomItem itemih = item;
        // Example: after setItem alone the flags are 0x2, and 0x2 & 0x6 = 0x2, so the item block
        // runs but the 0x4 block is skipped; after invalidateAll, 0x4 & 0x6 = 0x4 and both run.
        long itemDirtyFlags = dirtyFlags & 0x6L;
        boolean itemIndicatorVisible;
        java.lang.String itemNameIh;
        GridClickHandler handler;
        boolean itemIsMultiple;

        // With a null item, every value falls back to hidden views, a null handler and null text,
        // clearing what the previous item had bound.
        if (itemDirtyFlags != 0 && itemih != null) {
            // read item.indicatorVisible
            itemIndicatorVisible = itemih.indicatorVisible;
            // read item.name
            itemNameIh = itemih.name;
            handler = clickHandler;
            if (handler == null) {
                handler = new GridClickHandler();
                clickHandler = handler;
            }
            handler.item = itemih;
            // read item.multiple
            itemIsMultiple = itemih.multiple;
        } else {
            itemNameIh = null;
            itemIndicatorVisible = false;
            itemIsMultiple = false;
            handler = null;
        }

        if (itemDirtyFlags != 0) {
            ViewBindingsKt.bindVisibility(this.dotIndicator, itemIndicatorVisible);
            ViewBindingsKt.bindVisibility(this.footerContainer, itemIsMultiple);
            // A delay of 0 is passed; the footer is clickable through the handler, which is null
            // when the item is null.
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.footerContainer, handler);
            TextBindingAdapter.setText(this.counterText, itemNameIh);
        }
        if ((dirtyFlags & 0x4L) != 0) {
                // These values come only from resources and never change with the item, so they
                // are set only on a full rebind.
                this.imageBinding.setSelected(Boolean.FALSE);
                this.imageBinding.setTitleText(getRoot().getResources().getString(R.string.show_more_postfix));
                this.imageBinding.setSubtitleText(getRoot().getResources().getString(R.string.idCl_searchTitle1));
        }
        // Flushed on every pass so that footer changes from any source are applied together with
        // this binding.
        this.imageBinding.executePendingBindings();
    }
    // Listener Stub Implementations
    public static final class GridClickHandler implements Function0 {
        public ShowroomItem item;
        @Override
        public final Object invoke() {

            // Requires item, its listener and its shop to be non-null; the event carries the
            // shop's section and category ids, the item's uuid, the literal "grid" and false.
            this.item.listener.onEntityUpdated(new ShopEvent.ShopShowroomEvent(this.item.shop.sectionId, this.item.shop.categoryId, this.item.uuid, "grid", false));
            return null;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Accepts only id 115; other ids return false, and a wrong type throws ClassCastException.
        if (115 == variableId) {
            setItem((ShowroomItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
