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
import curriculum.VerseListener;
import mp.VerseItem;

/**
 * Binding of layout/online_class_item_my_class_detail_verse, created by kr.jalveren.clazz.online.client.DataBinderMapperImpl:
 * a verse row of the my-class curriculum (MyClassCurriculumAdapter). Variables: the verse (180), whether it is the
 * selected one (153) and the rows' listener (93); the row shows the verse's number and title, its running time and how
 * much of it was watched, and a tap selects it (the screen plays it).
 */
public class OnlineClassItemMyClassDetailVerseBinding extends ViewDataBinding {
    private long mDirtyFlags = -1L;

    public OnlineClassItemMyClassDetailVerseBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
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
    private VerseItem mItem;
    private boolean mSelected;
    @Nullable
    private VerseListener mListener;

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (variableId == 180) {
            mItem = (VerseItem) variable;
        } else if (variableId == 153) {
            mSelected = Boolean.TRUE.equals(variable);
        } else if (variableId == 93) {
            mListener = (VerseListener) variable;
        } else {
            return false;
        }
        dirty();
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
        VerseItem item = mItem;
        View root = getRoot();
        text(root, R.id.text_verse_title, item == null ? null : item.getSequence() + ". " + item.getTitle());
        text(root, R.id.text_verse_duration, item == null ? null : item.getDuration());
        text(root, R.id.text_verse_progress, item == null || item.getPercent() == 0 ? null
                : root.getResources().getString(R.string.my_class_verse_watched, item.getPercent()));
        root.setSelected(mSelected);
        VerseListener listener = mListener;
        root.setOnClickListener(item == null || listener == null ? null : v -> listener.onClick(item));
    }

    @NonNull
    public static OnlineClassItemMyClassDetailVerseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OnlineClassItemMyClassDetailVerseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.online_class_item_my_class_detail_verse, root, attachToRoot);
    }

    @NonNull
    public static OnlineClassItemMyClassDetailVerseBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
