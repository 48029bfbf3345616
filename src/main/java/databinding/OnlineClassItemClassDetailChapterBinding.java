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
import kr.jalveren.clazz.online.client.api.model.detail.Chapter;
import po.ChapterItem;

/**
 * Binding of layout/online_class_item_class_detail_chapter, created by kr.jalveren.clazz.online.client.DataBinderMapperImpl:
 * a chapter row of a class curriculum (variable 20): its title and description. The my-class curriculum hands it a
 * ChapterItem; the class detail's curriculum (DetailAdapter) the API's Chapter.
 */
public class OnlineClassItemClassDetailChapterBinding extends ViewDataBinding {
    private long mDirtyFlags = -1L;

    public OnlineClassItemClassDetailChapterBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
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
    private Object mItem;

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (variableId == 153) return true;
        if (variableId != 20) return false;
        mItem = variable;
        dirty();
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
        String title = null;
        String description = null;
        if (mItem instanceof ChapterItem) {
            title = ((ChapterItem) mItem).getTitle();
            description = ((ChapterItem) mItem).getDescription();
        } else if (mItem instanceof Chapter) {
            title = ((Chapter) mItem).getTitle();
            description = ((Chapter) mItem).getDescription();
        }
        text(getRoot(), R.id.text_chapter_title, title);
        text(getRoot(), R.id.text_chapter_description, description);
    }

    @NonNull
    public static OnlineClassItemClassDetailChapterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OnlineClassItemClassDetailChapterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.online_class_item_class_detail_chapter, root, attachToRoot);
    }

    @NonNull
    public static OnlineClassItemClassDetailChapterBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
