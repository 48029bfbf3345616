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
 * Binding of layout/online_class_home_layout_my_classes, created by kr.jalveren.clazz.online.client.DataBinderMapperImpl. The layout is
 * the my-classes row of the online class home: vm is its adapter.MyClassesSection.
 */
public class OnlineClassHomeLayoutMyClassesBinding extends ViewDataBinding {
    private long mDirtyFlags = -1L;

    public OnlineClassHomeLayoutMyClassesBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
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
    private adapter.MyClassesSection mVm;
    @Nullable
    private listener.ItemClickListener mItemClickListener;

    /** vm: the row's title and classes; itemClickListener: what a card's tap goes to. */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.vm == variableId) {
            mVm = (adapter.MyClassesSection) variable;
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

    /** The row's title over the user's class cards. */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
        ((TextView) getRoot().findViewById(R.id.tv_online_home_my_classes_title)).setText(mVm == null ? null : mVm.getTitle());
        adapter.OnlineHomeAdapter.bindMyClasses((RecyclerView) getRoot().findViewById(R.id.rv_online_home_my_classes), mVm, mItemClickListener);
    }

    @NonNull
    public static OnlineClassHomeLayoutMyClassesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OnlineClassHomeLayoutMyClassesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.online_class_home_layout_my_classes, root, attachToRoot);
    }

    @NonNull
    public static OnlineClassHomeLayoutMyClassesBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
