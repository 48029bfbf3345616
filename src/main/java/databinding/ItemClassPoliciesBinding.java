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
import kr.jalveren.clazz.offline.client.api.model.TitleAndContents;

/**
 * Binding of layout/item_class_policies, created by kr.jalveren.clazz.offline.client.DataBinderMapperImpl. A class policy or notice row
 * (variable 132: TitleAndContents): its title and contents.
 */
public class ItemClassPoliciesBinding extends ViewDataBinding {
    private long mDirtyFlags = -1L;

    public ItemClassPoliciesBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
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

    /** The layout declares no variables, so no variable id is accepted. */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (variableId != 132) return false;
        mPolicy = (TitleAndContents) variable;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        requestRebind();
        return true;
    }

    /** The row's policy or notice (variable 132, which the policy lists' adapters set). */
    @Nullable
    private TitleAndContents mPolicy;

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /** No expressions to bind: only the pending state is cleared. */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
        TitleAndContents policy = mPolicy;
        TextView title = getRoot().findViewById(R.id.text_class_policy_title);
        TextView contents = getRoot().findViewById(R.id.text_class_policy_contents);
        title.setText(policy == null ? null : policy.getTitle());
        contents.setText(policy == null ? null : policy.getContents());
    }

    @NonNull
    public static ItemClassPoliciesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemClassPoliciesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.item_class_policies, root, attachToRoot);
    }

    @NonNull
    public static ItemClassPoliciesBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
