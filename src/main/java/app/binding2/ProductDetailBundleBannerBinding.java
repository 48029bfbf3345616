/*
 * Binds a product-detail bundle-discount container to its item view model: a button, an image, a
 * title, a divider, a spaced list and an included banner. setListener marks bit 2 and
 * invalidateAll marks bit 4; executeBindings copies the item's fields into the views when either
 * is set. It adds list spacing only on bit 4, then binds the included banner. The button runs
 * BundleBannerClickAction, which posts a quantity change for the item's bundle discount id to the
 * item's event notifier.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import app.productdetail.bundle.ProductDetailBundleDiscountContainerItemViewModel;
import app.detail.event.QuantityAction;
import kr.zalnobex.me.idus.R;
import app.model.ViewBindingsKt;
import app.model.ViewClickExtensionsKt;
import app.productdetail.BundleDiscountBannerItemViewModel;
import textutils.TextBindingAdapter;
import drawables.DrawableUtils;

import kotlin.jvm.functions.Function0;

public final class ProductDetailBundleBannerBinding extends ButtonListBinding4 {
    /**
     * Ten slots; include group 0 places the discount-banner layout at index 6.
     */
    public static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(10);
    /**
     * Id-only views at indices 7 to 9 that mapBindings resolves but the binding does not keep.
     */
    public static final SparseIntArray VIEWS_BY_ID;
    /**
     * Created once and reused; each bind with a listener points it at the current item.
     */
    public ProductDetailBundleBannerBinding.BundleBannerClickAction clickAction;
    public long dirtyFlags;

    static {
        String[] layouts = new String[]{"layout_product_detail_bundle_discount_banner"};
        INCLUDES.setIncludes(0, layouts, new int[]{6}, new int[]{R.layout.layout_product_detail_bundle_discount_banner});
        VIEWS_BY_ID = new SparseIntArray();
        VIEWS_BY_ID.put(R.id.ll_title, 7);
        VIEWS_BY_ID.put(R.id.cv_product_image, 8);
        VIEWS_BY_ID.put(R.id.button_bottom_space, 9);
    }

    @Override
    public final void setListener(ProductDetailBundleDiscountContainerItemViewModel listener) {
        this.listener = listener;
        synchronized (this) {
            long flags = this.dirtyFlags;
            // Bit 2 makes the next executeBindings reapply every listener-derived value.
            this.dirtyFlags = flags | 2L;
        }

        // 115 is the variable id accepted by setVariable.
        this.notifyPropertyChanged(115);
        this.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirty;
        synchronized (this) {
            // Snapshot and clear under the lock so concurrent changes mark the next pass instead
            // of being lost.
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        ProductDetailBundleDiscountContainerItemViewModel listener = this.listener;
        // 6 covers a new listener (2) and full invalidation (4). Either one reapplies all listener
        // fields.
        long listenerDirty = 6L & dirty;
        BundleBannerClickAction action;
        boolean isDividerVisible;
        BundleDiscountBannerItemViewModel banner;
        boolean isButtonVisible;
        String header_;
        CharSequence label;
        // When dirty with a null listener, the defaults are written: the button is hidden with no
        // action, and the banner, image URL and title are cleared.
        if (listenerDirty != 0L && listener != null) {
            action = this.clickAction;
            if (action == null) {
                action = new BundleBannerClickAction();
                this.clickAction = action;
            }

            action.model = listener;
            isDividerVisible = listener.isDividerVisible;
            banner = listener.bannerItem;
            header_ = listener.imageUrl;
            label = listener.title;
            isButtonVisible = listener.isButtonVisible;
        } else {
            isDividerVisible = false;
            action = null;
            banner = null;
            label = null;
            header_ = null;
            isButtonVisible = false;
        }

        if (listenerDirty != 0L) {
            ViewBindingsKt.setVisibleOrGone(this.button, isButtonVisible);
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.button, action);
            this.header.setState(banner);
            AppCompatImageView icon = this.icon;
            // The image URL is loaded with center crop and the placeholder drawable.
            ViewBindingsKt.loadImage(icon, header_, "center_crop", null, DrawableUtils.getDrawable(icon.getContext(), R.drawable.placeholder), false);
            TextBindingAdapter.bindText(this.label, label);
            ViewBindingsKt.setVisibleOrGone(this.divider, isDividerVisible);
        }

        // Bit 4 comes only from invalidateAll, so the list spacing, with 16 and 8 dp dimension
        // resources, is applied then and not on a listener change.
        if ((dirty & 4L) != 0L) {
            RecyclerView list = this.list;
            float spacing = list.getResources().getDimension(R.dimen.default_space_8);
            app.model.ViewBindingsKt.addSpacingDecoration(this.list, R.dimen.default_space_16, list, spacing);
        }

        // The included banner binds after its state was set above, in the same pass.
        executeBindingsOn(this.header);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }

        // Pending work in the included banner also counts as pending here.
        if (header.hasPendingBindings()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 4 falls inside mask 6 too, so one full pass rebinds the listener fields and the
            // list spacing.
            this.dirtyFlags = 4L;
        }

        header.invalidateAll();
        this.requestRebind();
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        throw null;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 with a whole-object change (fieldId 0) sets bit 1; anything else is ignored.
        if (localFieldId == 0 && fieldId == 0) {
            synchronized (this) {
                long flags = this.dirtyFlags;
                this.dirtyFlags = flags | 1L;
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * Passes the already-found views to the superclass, which holds them as button, header, icon,
     * list, label and divider.
     */
    public ProductDetailBundleBannerBinding(DataBindingComponent bindingComponent, View root, AppCompatButton button, FlowCardBinding header, AppCompatImageView icon, RecyclerView list, AppCompatTextView label, View divider) {
        super(bindingComponent, root, button, header, icon, list, label, divider);
    }

    // The inflating constructor (container_product_detail_bundle_discount): button 1, image 2, list 3, title 4,
    // divider 5, the banner include 6 (layout_product_detail_bundle_discount_banner -> ProductTagsBinding2).
    public ProductDetailBundleBannerBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, INCLUDES, VIEWS_BY_ID));
    }

    private ProductDetailBundleBannerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Resolves the mapped slots into typed views, then clears their binding tags.
        this(bindingComponent, root, (AppCompatButton) bindings[1], (FlowCardBinding) bindings[6], (AppCompatImageView) bindings[2],
                (RecyclerView) bindings[3], (AppCompatTextView) bindings[4], (View) bindings[5]);
        ((View) bindings[0]).setTag(null);
        this.button.setTag(null);
        this.icon.setTag(null);
        this.list.setTag(null);
        this.label.setTag(null);
        this.divider.setTag(null);
        // Registers the included banner as a child so invalidation and pending checks reach it.
        setContainedBinding(this.header);
        setRootTag(root);
        // Schedules the first full bind with bit 4.
        invalidateAll();
    }

    /**
     * Button action; its model is assigned in executeBindings only when a listener is present.
     */
    public static final class BundleBannerClickAction implements Function0 {
        public ProductDetailBundleDiscountContainerItemViewModel model;

        @Override
        public final Object invoke() {
            ProductDetailBundleDiscountContainerItemViewModel item = this.model;
            // Posts a quantity change carrying the item's bundle discount id with the flag set to
            // false.
            item.getEventNotifier().post(new QuantityAction.QuantityChange.QuantityChangeWithFlag(item.getBundleDiscountId(), false));
            return null;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 115 is accepted; any other id returns false.
        if (115 == variableId) {
            setListener((ProductDetailBundleDiscountContainerItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
