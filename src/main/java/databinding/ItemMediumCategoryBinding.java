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
import kr.jalveren.clazz.offline.client.api.model.categories.Category;

/**
 * Binding of layout/item_medium_category, created by kr.jalveren.clazz.offline.client.DataBinderMapperImpl: a category
 * of the offline class home's category row, with the category (variable 19) as its one variable; it shows its name.
 */
public class ItemMediumCategoryBinding extends ViewDataBinding {
    private long mDirtyFlags = -1L;

    public ItemMediumCategoryBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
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

    /** The layout's one variable is the category (19). */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (variableId != 19) return false;
        setCategory((Category) variable);
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /** The category's name. */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
        Category category = mCategory;
        ((TextView) getRoot().findViewById(R.id.text_category_name)).setText(category == null ? null : category.getName());
    }

    @Nullable
    private Category mCategory;

    /** The category the row shows (variable 19, which the category row's adapter sets). */
    public void setCategory(@Nullable Category category) {
        mCategory = category;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        requestRebind();
    }

    @NonNull
    public static ItemMediumCategoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMediumCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.item_medium_category, root, attachToRoot);
    }

    @NonNull
    public static ItemMediumCategoryBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
