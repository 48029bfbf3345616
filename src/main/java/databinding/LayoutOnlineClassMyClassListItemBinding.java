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
import listener.ItemClickListener;
import myclass.MyClassItem;

/**
 * Binding of layout/layout_online_class_my_class_list_item, created by kr.jalveren.clazz.online.client.DataBinderMapperImpl: one
 * row of the my-class list (MyClassListActivity's adapter). Variable 22 is the class (myclass.MyClassItem), variable 93 the
 * list's click listener, which a tap on the row hands the class.
 */
public class LayoutOnlineClassMyClassListItemBinding extends ViewDataBinding {
    private long mDirtyFlags = -1L;

    public LayoutOnlineClassMyClassListItemBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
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
    private MyClassItem mItem;
    @Nullable
    private ItemClickListener mOnClick;

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (22 == variableId) {
            mItem = (MyClassItem) variable;
        } else if (93 == variableId) {
            mOnClick = (ItemClickListener) variable;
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

    /** The class's picture, title, artist, and how much was watched with the days left; a tap hands the class on. */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
        MyClassItem item = mItem;
        View root = getRoot();
        OnlineClassItemCardMyClassBinding.showClass(root, item, R.id.tv_online_my_class_list_title, R.id.tv_online_my_class_list_artist,
                R.id.tv_online_my_class_list_progress, R.id.iv_online_my_class_list_thumb);
        ItemClickListener listener = mOnClick;
        root.setOnClickListener(item == null || listener == null ? null : v -> listener.onItemClick(item));
    }

    @NonNull
    public static LayoutOnlineClassMyClassListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutOnlineClassMyClassListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.layout_online_class_my_class_list_item, root, attachToRoot);
    }

    @NonNull
    public static LayoutOnlineClassMyClassListItemBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
