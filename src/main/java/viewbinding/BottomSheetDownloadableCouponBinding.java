package viewbinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import couponmodel.DownloadableCouponViewModel;
import kr.zalnobex.me.idus.BR;
import kr.zalnobex.me.idus.R;

/**
 * Binding of bottom_sheet_downloadable_coupon (the product detail's coupon download sheet,
 * presentation.common.coupon.download.view.DownloadableCouponBottomSheet): the content container whose height the
 * sheet caps, the close button, the "download all" button and the coupon list (its adapter is set by the sheet).
 * The view model's two clicks are bound here. Bit 0x1 is the view model, 0x2 the full rebind.
 */
public class BottomSheetDownloadableCouponBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout contentContainer;
    @NonNull
    public final AppCompatImageView closeButton;
    @NonNull
    public final AppCompatTextView downloadAllButton;
    @NonNull
    public final RecyclerView couponList;
    @Nullable
    private DownloadableCouponViewModel mViewModel;
    private long dirtyFlags = -1L;

    public BottomSheetDownloadableCouponBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, null));
    }

    private BottomSheetDownloadableCouponBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.contentContainer = (ConstraintLayout) bindings[1];
        this.closeButton = (AppCompatImageView) bindings[2];
        this.downloadAllButton = (AppCompatTextView) bindings[3];
        this.couponList = (RecyclerView) bindings[4];
        for (Object view : bindings) {
            if (view instanceof View) {
                ((View) view).setTag(null);
            }
        }
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static BottomSheetDownloadableCouponBinding inflate(@NonNull LayoutInflater inflater) {
        return new BottomSheetDownloadableCouponBinding(DataBindingUtil.getDefaultComponent(),
                inflater.inflate(R.layout.bottom_sheet_downloadable_coupon, null, false));
    }

    @Nullable
    public DownloadableCouponViewModel getViewModel() {
        return mViewModel;
    }

    public void setViewModel(@Nullable DownloadableCouponViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((DownloadableCouponViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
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
        return false;
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0;
        }
        final DownloadableCouponViewModel viewModel = mViewModel;
        if ((flags & 0x3L) != 0) {
            // A null view model clears both clicks.
            closeButton.setOnClickListener(viewModel == null ? null : v -> viewModel.onCloseClick());
            downloadAllButton.setOnClickListener(viewModel == null ? null : v -> viewModel.onDownloadAllClick());
        }
    }
}
