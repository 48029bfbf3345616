/*
 * Binds a ShowroomProductItem to a FrameLayout container that includes a nested product-item
 * binding. setItem marks the item dirty. executeBindings then retargets two cached click actions,
 * passes the product click and the item's header to the nested binding, sets the container's
 * height and click, and always flushes the nested binding with executeBindingsOn.
 * hasPendingBindings and invalidateAll also consult and propagate to the nested binding, so parent
 * and child are rebound together.
 */
package app.binding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.filter.ShopTemplateEvent;
import engraving.EngravingStyle;
import app.event3.EntityEventListener;
import kotlin.jvm.functions.Function0;
import kr.zalnobex.me.idus.R;
import kr.zalnobex.me.idus.api.model.gift.shop.ZalnoTraTemplateType;
import kr.zalnobex.me.idus.presentation.gift.shop.item.showroom.ShowroomType;
import app.showroom.carousel2.ShowroomProductItem;
import app.model.ViewBindingsKt;
import app.model.ViewClickExtensionsKt;

public final class ZalnoTraBinding extends NestedItemBinding {
    /**
     * Include description for a layout with two binding slots; the static block fills it in.
     */
    public static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(2);

    public ProductClickAction productClickAction;
    public ShowroomClickAction showroomClickAction;
    public long dirtyFlags;
    public final FrameLayout container;

    static {
        String[] layouts = {"layout_gift_shop_product_item"};
        // Slot 0, the container, includes layout_gift_shop_product_item, and that layout's binding
        // lands in slot 1 of the mapped array.
        includes.setIncludes(0, layouts, new int[]{1}, new int[]{R.layout.layout_gift_shop_product_item});
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // A clean parent still reports pending work while the nested binding has changes it has
        // not yet bound.
        if (this.listView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4;
        }
        // Propagates so that the nested binding also rebinds fully.
        this.listView.invalidateAll();
        requestRebind();
    }

    public ZalnoTraBinding(DataBindingComponent bindingComponent, View root) {
        // Passing the include description makes slot 1 hold the included layout's binding rather
        // than a plain view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includes, null));
    }

    private ZalnoTraBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ActionItemBinding) bindings[1]);
        this.dirtyFlags = -1;
        // Links the nested binding to this one as its container.
        setContainedBinding(this.listView);
        this.container = (FrameLayout) bindings[0];
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        // Slot 0 is the nested binding, and its change sets bit 1. No mask below tests bit 1, but
        // the pass it triggers still runs executeBindingsOn for the child.
        if (localFieldId == 0) {
            ActionItemBinding actionItemBinding = (ActionItemBinding) obj;
            if (fieldId == 0) {
                synchronized (this) {
                    this.dirtyFlags |= 1;
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final void setItem(ShowroomProductItem showroomProductItem) {
        this.item = showroomProductItem;
        synchronized (this) {
            // Bit 2, together with bit 4 from invalidateAll, forms mask 6, which gates all
            // item-derived work.
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(115);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long j;
        EngravingStyle engravingStyle;
        int i;
        ShowroomClickAction showroomClickAction2;
        ProductClickAction productClickAction2;
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ShowroomProductItem showroomProductItem2 = this.item;
        // With no item, the actions, header and height fall back to null or 0, and they are still
        // applied below when mask 6 matches.
        if ((j & 6) == 0 || showroomProductItem2 == null) {
            showroomClickAction2 = null;
            productClickAction2 = null;
            engravingStyle = null;
            i = 0;
        } else {
            // Actions are created once and retargeted, so the listeners already attached to the
            // views act on the new item.
            productClickAction2 = this.productClickAction;
            if (productClickAction2 == null) {
                productClickAction2 = new ProductClickAction();
                this.productClickAction = productClickAction2;
            }
            productClickAction2.value = showroomProductItem2;
            i = showroomProductItem2.getRightPadding();
            engravingStyle = showroomProductItem2.getHeader();
            showroomClickAction2 = this.showroomClickAction;
            if (showroomClickAction2 == null) {
                showroomClickAction2 = new ShowroomClickAction();
                this.showroomClickAction = showroomClickAction2;
            }
            showroomClickAction2.value = showroomProductItem2;
        }
        if ((j & 6) != 0) {
            // The nested binding gets the product click and the header; its own executeBindings
            // runs through executeBindingsOn below.
            this.listView.setOnClick(productClickAction2);
            this.listView.setItem(engravingStyle);
            ViewBindingsKt.setHeightDp(this.container, i);
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.container, showroomClickAction2);
        }
        // Runs unconditionally, so the nested binding's pending changes are applied in the same
        // pass as the parent's.
        executeBindingsOn(this.listView);
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        throw null;
    }

    public static final class ProductClickAction implements Function0 {
        public ShowroomProductItem value;

        @Override
        public final Object invoke() {
            // value is dereferenced without a null check, so executeBindings must have set it
            // before any click.
            ShowroomProductItem showroomItem = this.value;
            EntityEventListener action = showroomItem.getAction();
            ZalnoTraTemplateType templateType = showroomItem.getTemplate().getType();
            EngravingStyle header = showroomItem.getHeader();
            String showroomId = showroomItem.getShowRoomId();
            ShowroomType carousel = ShowroomType.carousel;
            int position = showroomItem.getPosition();
            int leftPadding = showroomItem.getLeftPadding();
            int columnCount = showroomItem.getColumnCount();
            String trackingData = showroomItem.getTemplate().getTemplateTitle();
            // Sends a ShowroomItem event with carousel as the showroom type and the template title
            // as the last argument.
            action.onEntityUpdated(new ShopTemplateEvent.ShopItemAction.ShowroomItem(templateType, header, showroomId, carousel, position, columnCount, leftPadding, null, trackingData));
            return null;
        }
    }

    public static final class ShowroomClickAction implements Function0 {
        public ShowroomProductItem value;

        @Override
        public final Object invoke() {
            ShowroomProductItem showroomItem = this.value;
            EngravingStyle header = showroomItem.getHeader();
            // The selection event carries the header's product uuid, the showroom id, the carousel
            // type, position, left padding, column count and template title.
            showroomItem.getAction().onEntityUpdated(new ShopTemplateEvent.ShowroomSelection.ShowroomSelected(header.getProductUuid(), showroomItem.getShowRoomId(), ShowroomType.carousel, showroomItem.getPosition(), showroomItem.getLeftPadding(), showroomItem.getColumnCount(), null, showroomItem.getTemplate().getTemplateTitle()));
            return null;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 115 must match the id notified in setItem; any other id returns false.
        if (115 == variableId) {
            setItem((ShowroomProductItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
