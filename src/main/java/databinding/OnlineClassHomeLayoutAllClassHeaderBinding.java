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

/**
 * Binding of layout/online_class_home_layout_all_class_header, created by kr.jalveren.clazz.online.client.DataBinderMapperImpl. The layout is
 * the title over the online class home's all-classes grid: vm is the title.
 */
public class OnlineClassHomeLayoutAllClassHeaderBinding extends ViewDataBinding {
    private long mDirtyFlags = -1L;

    public OnlineClassHomeLayoutAllClassHeaderBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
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
    private String mVm;
    @Nullable
    private listener.ItemClickListener mItemClickListener;

    /** vm: the title (the section's template title); itemClickListener: the home's listener, unused by the title. */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.vm == variableId) {
            mVm = (String) variable;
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

    /** The title text. */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
        ((TextView) getRoot().findViewById(R.id.tv_online_home_all_title)).setText(mVm);
    }

    @NonNull
    public static OnlineClassHomeLayoutAllClassHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OnlineClassHomeLayoutAllClassHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.online_class_home_layout_all_class_header, root, attachToRoot);
    }

    @NonNull
    public static OnlineClassHomeLayoutAllClassHeaderBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
