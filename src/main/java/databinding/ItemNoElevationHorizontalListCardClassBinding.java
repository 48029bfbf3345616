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
import kr.jalveren.clazz.offline.client.api.model.Clazz;

/**
 * Binding of layout/item_no_elevation_horizontal_list_card_class, created by kr.jalveren.clazz.offline.client.DataBinderMapperImpl: a class
 * card of the offline class home's horizontal lists (popular and newest classes), with the class (variable 22) as its one variable; it shows the class's title and place.
 */
public class ItemNoElevationHorizontalListCardClassBinding extends ViewDataBinding {
    private long mDirtyFlags = -1L;

    public ItemNoElevationHorizontalListCardClassBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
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

    /** The layout's one variable is the class (22). */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (variableId != 22) return false;
        setClazz((Clazz) variable);
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /** The class card's title and place (region and category), from its class. */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
        Clazz clazz = mClazz;
        ((TextView) getRoot().findViewById(R.id.text_class_title)).setText(clazz == null ? null : clazz.getEduTitle());
        ((TextView) getRoot().findViewById(R.id.text_class_place)).setText(clazz == null ? null
                : clazz.getEduRegionD2Name() + " · " + clazz.getEduCategoryD2Name());
    }

    @Nullable
    private Clazz mClazz;

    /** The class the card shows (variable 22, which the class lists' adapters set). */
    public void setClazz(@Nullable Clazz clazz) {
        mClazz = clazz;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        requestRebind();
    }

    @NonNull
    public static ItemNoElevationHorizontalListCardClassBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemNoElevationHorizontalListCardClassBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.item_no_elevation_horizontal_list_card_class, root, attachToRoot);
    }

    @NonNull
    public static ItemNoElevationHorizontalListCardClassBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
