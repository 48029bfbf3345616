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
import android.widget.TextView;
import kr.jalveren.clazz.online.client.api.model.detail.Course;

/**
 * Binding of layout/online_class_item_class_detail_verse, created by kr.jalveren.clazz.online.client.DataBinderMapperImpl. In this tree the layout is a bare
 * FrameLayout root: it holds no views with ids and declares no variables. A tap on the row of a free sample course
 * plays its video (DetailViewModel.playSample).
 */
public class OnlineClassItemClassDetailVerseBinding extends ViewDataBinding {
    private long mDirtyFlags = -1L;
    @NonNull
    public final TextView tvVerseTitle;

    @Nullable
    private Course mItem;

    public OnlineClassItemClassDetailVerseBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        super(bindingComponent, root, 0);
        this.tvVerseTitle = root.findViewById(R.id.tv_online_class_verse_title);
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

    /** Variable 180: a course of the curriculum (its number and title). */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (variableId != 180 || !(variable instanceof Course)) return false;
        mItem = (Course) variable;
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

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
        Course item = mItem;
        if (item == null) return;
        tvVerseTitle.setText(item.getSequence() + ". " + item.getTitle());
        // A free sample course plays its video: the row hands the course to the detail screen's view model.
        getRoot().setOnClickListener(v -> {
            android.content.Context context = v.getContext();
            while (context instanceof android.content.ContextWrapper && !(context instanceof kr.jalveren.clazz.online.client.ui.detail.views.DetailActivity)) {
                context = ((android.content.ContextWrapper) context).getBaseContext();
            }
            if (context instanceof kr.jalveren.clazz.online.client.ui.detail.views.DetailActivity) {
                ((kr.jalveren.clazz.online.client.ui.detail.views.DetailActivity) context).viewModel.playSample(item);
            }
        });
    }

    @NonNull
    public static OnlineClassItemClassDetailVerseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OnlineClassItemClassDetailVerseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.online_class_item_class_detail_verse, root, attachToRoot);
    }

    @NonNull
    public static OnlineClassItemClassDetailVerseBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
