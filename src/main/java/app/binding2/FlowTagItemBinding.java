/*
 * Concrete binding that shows a bundle-discount banner from a BundleDiscountBannerItemViewModel.
 * setViewModel stores the model, sets dirty bit 0x1 and requests a rebind. executeBindings then
 * snapshots and clears the dirty bits, reads the model, and pushes its values into the flow
 * layout, icon, badge, title and click container. A reused ClickHandler carries the current model
 * so that a tap can report a ProductLogEvent. Bit 0x2 is the full-refresh bit.
 */
package app.binding2;

import android.content.res.ColorStateList;
import android.os.Build;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.nex3z.flowlayout.FlowLayout;

import java.util.List;

import app.badge2.BadgeItem;
import app.cart.state.ProductLogEntry;
import app.model.ViewBindingsKt;
import app.model.ViewClickExtensionsKt;
import app.productdetail.BundleDiscountBannerItemViewModel;
import kotlin.jvm.functions.Function0;
import kr.zalnobex.me.idus.R;
import textutils.TextBindingAdapter;

public final class FlowTagItemBinding extends TagFlowBaseBinding {
    /**
     * Maps the container's view id to slot 6 of the mapBindings array, for a view that has no
     * binding tag of its own.
     */
    public static final SparseIntArray containerIds = new SparseIntArray();
    public ClickHandler clickHandler;
    public final FrameLayout containerView;
    public final AppCompatImageView iconView;
    public final AppCompatImageView badgeView;
    /**
     * The constructor's invalidateAll call replaces this value with 2, so the first pass runs with
     * only the full-refresh bit set.
     */
    public long dirtyFlags = -1L;
    
    static {
        containerIds.put(R.id.container, 6);
    }
    
    public FlowTagItemBinding(final DataBindingComponent dataBindingComponent, final View view) {
        // Collects 7 views under the root into an array whose indexes match the casts in the
        // private constructor.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 7, null, containerIds));
    }

    private FlowTagItemBinding(final DataBindingComponent dataBindingComponent, final View view, final Object[] mapBindings) {
        super(dataBindingComponent, view, (View) mapBindings[1], (FrameLayout) mapBindings[6], (FlowLayout) mapBindings[2], (AppCompatTextView) mapBindings[4]);
        this.layoutRoot.setTag((Object)null);
        this.flowLayout.setTag((Object)null);
        (this.containerView = (FrameLayout)mapBindings[0]).setTag((Object)null);
        (this.iconView = (AppCompatImageView)mapBindings[3]).setTag((Object)null);
        (this.badgeView = (AppCompatImageView)mapBindings[5]).setTag((Object)null);
        this.titleText.setTag((Object)null);
        this.setRootTag(view);
        this.invalidateAll();
    }
    
    @Override
    public final void setViewModel(final BundleDiscountBannerItemViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // The flags are updated under the object lock, which is the same lock executeBindings
            // takes to read and clear them.
            this.dirtyFlags |= 0x1L;
        }
        // 115 is the only variable id this class accepts in setVariable.
        this.notifyPropertyChanged(115);
        this.requestRebind();
    }
    
    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Clearing under the lock means any change that arrives during this pass sets fresh
            // bits for the next pass.
            this.dirtyFlags = 0L;
        }
        final BundleDiscountBannerItemViewModel viewModel = this.viewModel;
        // Either the model bit 0x1 or the refresh bit 0x2 triggers a bind; e.g. after
        // invalidateAll, 2 & 3 = 2, so the branch runs.
        final long changedFlags = dirtyFlags & 0x3L;
        List<BadgeItem> badges = null;
        boolean isBundleDiscountApplied = false;
        CharSequence bundleDiscountMessage;
        ClickHandler clickHandler;
        boolean hasProducts;
        int tintColor;
        if (changedFlags != 0x0L) {
            if (viewModel != null) {
                isBundleDiscountApplied = viewModel.isBundleDiscountApplied();
                hasProducts = viewModel.getHasProducts();
                badges = viewModel.getBadges();
                bundleDiscountMessage = viewModel.getBundleDiscountMessage();
                clickHandler = this.clickHandler;
                // The handler is created once and then reused; only its viewModel reference is
                // refreshed on each pass.
                if (clickHandler == null) {
                    clickHandler = new ClickHandler();
                    this.clickHandler = clickHandler;
                }
                clickHandler.viewModel = viewModel;
            }
            else {
                // With a null model, the message and handler become null, the product flag becomes
                // false, and isBundleDiscountApplied stays false.
                bundleDiscountMessage = null;
                clickHandler = null;
                hasProducts = false;
            }
            if (changedFlags != 0x0L) {
                long n;
                if (isBundleDiscountApplied) {
                    n = 8L;
                }
                else {
                    n = 4L;
                }
                // Records in the local copy which color branch was taken (8 when applied, 4
                // otherwise); no later check in this pass reads these bits.
                dirtyFlags |= n;
            }
            int n2;
            if (isBundleDiscountApplied) {
                n2 = R.color.white;
            }
            else {
                n2 = R.color.color_505fcd;
            }
            // Uses a white tint when the discount is applied and the color_505fcd resource
            // otherwise, resolved through the badge view.
            tintColor = ViewDataBinding.getColorFromResource(this.badgeView, n2);
        }
        else {
            bundleDiscountMessage = null;
            clickHandler = null;
            hasProducts = false;
            // With neither bit set, the check below is false, so these defaults never reach the
            // views.
            tintColor = 0;
        }
        if ((dirtyFlags & 0x3L) != 0x0L) {
            ViewBindingsKt.bindVisibility(this.layoutRoot, isBundleDiscountApplied);
            ViewBindingsKt.setBadges(this.flowLayout, badges);
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.containerView, clickHandler);
            ViewBindingsKt.bindVisibility(this.iconView, isBundleDiscountApplied);
            ViewBindingsKt.setVisibleOrGone(this.badgeView, hasProducts);
            TextBindingAdapter.setText(this.titleText, bundleDiscountMessage);
            // Image tint lists exist only from API 21, so on older devices the badge image is left
            // untinted.
            if (Build.VERSION.SDK_INT >= 21) {
                this.badgeView.setImageTintList(ColorStateList.valueOf(tintColor));
            }
        }
    }
    
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }
    
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        this.requestRebind();
    }
    
    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // No observable fields are registered, so no field change can mark this binding dirty.
        return false;
    }
    
    public static final class ClickHandler implements Function0
    {
        public BundleDiscountBannerItemViewModel viewModel;
        
        @Override
        public final Object invoke() {
            final BundleDiscountBannerItemViewModel viewModel = this.viewModel;
            // A click is reported only when the model has products; otherwise invoke does nothing
            // and returns null.
            if (viewModel.getHasProducts()) {
                viewModel.getEventNotifier().onEntityUpdated(new ProductLogEntry.ProductLogEvent(viewModel.getProductUuid(), viewModel.getBundleDiscountId(), viewModel.getSection(), viewModel.isBundleDiscountApplied(), viewModel.getMorePrice(), viewModel.getMoreQuantity()));
            }
            return null;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (115 == variableId) {
            setViewModel((BundleDiscountBannerItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
