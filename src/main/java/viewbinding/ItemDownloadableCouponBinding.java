package viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import couponentity.CouponEntity;
import couponitem.ProductDetailCouponItem;
import kr.zalnobex.me.idus.BR;
import kr.zalnobex.me.idus.R;

/**
 * Binding of item_downloadable_coupon (one coupon row of the coupon download sheet): the coupon's title and its
 * download button, enabled while the coupon can still be downloaded (the item's downloadState); a tap asks the item's
 * listener (the product detail view model) to download it (CouponEntity.CouponClick).
 * Bit 0x1 is item.downloadState, 0x2 the item, 0x4 the full rebind.
 */
public class ItemDownloadableCouponBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView titleText;
    @NonNull
    public final AppCompatTextView downloadButton;
    @Nullable
    private ProductDetailCouponItem mItem;
    private long dirtyFlags = -1L;

    public ItemDownloadableCouponBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
    }

    private ItemDownloadableCouponBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1);
        this.titleText = (AppCompatTextView) bindings[1];
        this.downloadButton = (AppCompatTextView) bindings[2];
        for (Object view : bindings) {
            if (view instanceof View) {
                ((View) view).setTag(null);
            }
        }
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static ItemDownloadableCouponBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        return new ItemDownloadableCouponBinding(DataBindingUtil.getDefaultComponent(),
                inflater.inflate(R.layout.item_downloadable_coupon, parent, attachToParent));
    }

    @Nullable
    public ProductDetailCouponItem getItem() {
        return mItem;
    }

    public void setItem(@Nullable ProductDetailCouponItem item) {
        this.mItem = item;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.data);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.data == variableId) {
            setItem((ProductDetailCouponItem) variable);
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId == 0 && fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0;
        }
        final ProductDetailCouponItem item = mItem;
        ObservableBoolean downloadState = item == null ? null : item.getDownloadState();
        updateRegistration(0, downloadState);
        if ((flags & 0x6L) != 0) {
            titleText.setText(item == null ? null : item.getCoupon().getTitle());
            downloadButton.setOnClickListener(item == null ? null
                    : v -> item.getListener().onEntityUpdated(new CouponEntity.CouponClick(item)));
        }
        if ((flags & 0x7L) != 0) {
            downloadButton.setEnabled(downloadState != null && downloadState.get());
        }
    }
}
