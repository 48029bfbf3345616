package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kr.zalnobex.me.idus.R;
import mp.InformationItem;

/**
 * Binding of layout/online_class_item_my_class_detail_information, created by kr.jalveren.clazz.online.client.DataBinderMapperImpl:
 * the head row of the my-class curriculum (variable 71): the chapter count and the total running time.
 */
public class OnlineClassItemMyClassDetailInformationBinding extends ViewDataBinding {
    private long mDirtyFlags = -1L;

    public OnlineClassItemMyClassDetailInformationBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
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

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    private void dirty() {
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        requestRebind();
    }

    private static void text(View root, int id, CharSequence value) {
        ((TextView) root.findViewById(id)).setText(value);
    }

    @Nullable
    private InformationItem mItem;

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (variableId == 153) return true;
        if (variableId != 71) return false;
        mItem = (InformationItem) variable;
        dirty();
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
        InformationItem item = mItem;
        text(getRoot(), R.id.text_curriculum_count, item == null ? null : item.getChapterCount());
        text(getRoot(), R.id.text_curriculum_duration, item == null ? null : item.getTotalDuration());
    }

    @NonNull
    public static OnlineClassItemMyClassDetailInformationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OnlineClassItemMyClassDetailInformationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.online_class_item_my_class_detail_information, root, attachToRoot);
    }

    @NonNull
    public static OnlineClassItemMyClassDetailInformationBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
