package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import kr.zalnobex.me.idus.R;

/**
 * Binding of layout_search_information (the information button of the search result header with
 * its icon), used by the search result fragment to anchor the information balloon.
 */
public class LayoutSearchInformationBinding extends ViewDataBinding {
    public final View btnInformation;
    public final AppCompatImageView ivInformation;
    private long mDirtyFlags = 1L;

    public LayoutSearchInformationBinding(View root) {
        super((Object) null, root, 0);
        // The root's tag names this binding, as generated bindings set it (the re-attach rebind looks it up).
        setRootTag(root);
        btnInformation = root.findViewById(R.id.btn_information);
        ivInformation = root.findViewById(R.id.iv_information);
        invalidateAll();
    }

    public static LayoutSearchInformationBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return new LayoutSearchInformationBinding(inflater.inflate(R.layout.layout_search_information, root, attachToRoot));
    }

    public static LayoutSearchInformationBinding bind(View view) {
        return new LayoutSearchInformationBinding(view);
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
