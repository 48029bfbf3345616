package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kr.zalnobex.me.idus.R;
import kr.zalnobex.me.idus.BR;
import androidx.viewpager2.widget.ViewPager2;

/**
 * Binding of layout/online_class_home_layout_header, created by kr.jalveren.clazz.online.client.DataBinderMapperImpl. The layout is
 * the online class home's main banner row: vm is its linebanner.BannerHolder, itemClickListener takes a banner's tap.
 */
public class OnlineClassHomeLayoutHeaderBinding extends ViewDataBinding {
    private long mDirtyFlags = -1L;

    public OnlineClassHomeLayoutHeaderBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        super(bindingComponent, root, 0);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Nullable
    private linebanner.BannerHolder mVm;
    @Nullable
    private listener.ItemClickListener mItemClickListener;

    /** vm: the row's banners; itemClickListener: what a banner's tap goes to. */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.vm == variableId) {
            mVm = (linebanner.BannerHolder) variable;
        } else if (BR.itemClickListener == variableId) {
            mItemClickListener = (listener.ItemClickListener) variable;
        } else {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        requestRebind();
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /** The banners as the pages of the row's pager. */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
        adapter.OnlineHomeAdapter.bindBanners((ViewPager2) getRoot().findViewById(R.id.vp_online_home_banner), mVm, mItemClickListener);
    }

    @NonNull
    public static OnlineClassHomeLayoutHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OnlineClassHomeLayoutHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.online_class_home_layout_header, root, attachToRoot);
    }

    @NonNull
    public static OnlineClassHomeLayoutHeaderBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
