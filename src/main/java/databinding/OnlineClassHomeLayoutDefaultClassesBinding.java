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
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding of layout/online_class_home_layout_default_classes, created by kr.jalveren.clazz.online.client.DataBinderMapperImpl. The layout is
 * a class row of the online class home: vm is its adapter.HomeSection (title and class cards).
 */
public class OnlineClassHomeLayoutDefaultClassesBinding extends ViewDataBinding {
    private long mDirtyFlags = -1L;

    public OnlineClassHomeLayoutDefaultClassesBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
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
    private adapter.HomeSection mVm;
    @Nullable
    private listener.ItemClickListener mItemClickListener;

    /** vm: the row's section; itemClickListener: the home's listener. */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.vm == variableId) {
            mVm = (adapter.HomeSection) variable;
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

    /** The section's title over its class cards side by side. */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
        ((TextView) getRoot().findViewById(R.id.tv_online_home_section_title)).setText(mVm == null ? null : mVm.getTitle());
        adapter.OnlineHomeAdapter.bindSection((RecyclerView) getRoot().findViewById(R.id.rv_online_home_section_classes), mVm, mItemClickListener);
    }

    @NonNull
    public static OnlineClassHomeLayoutDefaultClassesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OnlineClassHomeLayoutDefaultClassesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.online_class_home_layout_default_classes, root, attachToRoot);
    }

    @NonNull
    public static OnlineClassHomeLayoutDefaultClassesBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
