/*
 * Binds a coupon row's ProductCouponItemViewModel to an included download-row binding held as
 * header. It passes the view model's coupon download view state to the header as its listener and
 * a DownloadAction as its click callback. Changes in the header arrive as local field 0 and set
 * bit 0x1, a new view model sets 0x2, and a full invalidation sets 0x4. executeBindings takes and
 * clears the bits and updates the header only when 0x2 or 0x4 is set. It then always runs the
 * header's own pending bindings.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.gms.internal.ads.jc0_2;
import kotlin.jvm.functions.Function0;
import kr.zalnobex.me.idus.R;
import product.coupon.ProductCouponItemViewModel;
import app.detail.event.DetailAction;

public final class CouponBinding3 extends HeaderDividerBinding {
    /**
     * Bits: 0x1 header changed, 0x2 view model set, 0x4 invalidateAll.
     */
    public long dirtyFlags;
    public DownloadAction downloadAction;

    public CouponBinding3(DataBindingComponent component, View root, ActionSheetBinding header, View divider) {
        super(component, root, header, divider);

    }

    /** The mapper's constructor for item_product_detail_coupon: the included download row (1) and the space (2). */
    public CouponBinding3(DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 3, includedLayouts, viewIdMap));
    }

    private CouponBinding3(DataBindingComponent component, View root, Object[] bindings) {
        this(component, root, (ActionSheetBinding) bindings[1], (View) bindings[2]);
        root.setTag(null);
        // Registers the header as a child binding so its changes reach onFieldChange as local
        // field 0.
        setContainedBinding(header);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void setViewModel(ProductCouponItemViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(115);
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        // Pending work in the included header also counts, since executeBindings runs it too.
        if(header.hasPendingBindings()) {
                return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 4L;
        }
        // Invalidating the header along with this binding keeps both in step after a full reset.
        header.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0 :
            return onChangeHeader((ActionSheetBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeHeader(ActionSheetBinding Header, int fieldId) {
        // Only field id 0, the data-binding id for any change, sets bit 0x1. Other field ids are
        // ignored and return false.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        throw null;
    }
    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ProductCouponItemViewModel viewModel = this.viewModel;
        jc0_2 couponDownloadViewState = null;
        CouponBinding3.DownloadAction downloadAction = null;
        // Mask 0x6 means a new view model or a full reset. A null view model leaves both values
        // null, so the header gets a null listener and a null click action.
        if ((dirtyFlags & 0x6L) != 0) {
            if (viewModel != null) {
                // One DownloadAction is reused across rebinds; only its value is swapped to the
                // current view model.
                downloadAction = this.downloadAction;
                if (downloadAction == null) {
                    downloadAction = new DownloadAction();
                    this.downloadAction = downloadAction;
                }
                downloadAction.value = viewModel;
                couponDownloadViewState = viewModel.getCouponDownloadViewState();
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.header.setListener(couponDownloadViewState);
            this.header.setOnClick(downloadAction);
        }
            // Sits outside the dirty check so the header's own pending changes are applied on
            // every pass.
            executeBindingsOn(header);
    }

    /**
     * Click callback for the download row. It holds the current view model and, when invoked,
     * sends DetailAction.ClickShare through that view model's event notifier. value must already
     * be set, which executeBindings does before handing the action to the header.
     */
    public static final class DownloadAction implements Function0 {
        public ProductCouponItemViewModel value;

        @Override
        public final java.lang.Object invoke() {
            this.value.getEventNotifier().sendEvent((DetailAction.ClickShare.INSTANCE));
            return null;
        }
    }
    /**
     * Three binding slots. The include inside slot 0 places layout_coupon_download in slot 1, and
     * viewIdMap puts space_coupon in slot 2.
     */
    public static final ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(3);
    public static final SparseIntArray viewIdMap;
    static {
        final String[] layoutNames = { "layout_coupon_download", };
        includedLayouts.setIncludes(0, layoutNames, new int[] { 1, }, new int[] { R.layout.layout_coupon_download, });
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.space_coupon, 2);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 115 is accepted, the same id setViewModel notifies; any other id
        // returns false.
        if (115 == variableId) {
            setViewModel((ProductCouponItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
