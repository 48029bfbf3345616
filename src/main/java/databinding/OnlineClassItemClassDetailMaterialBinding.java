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
import java.util.Locale;
import kr.jalveren.clazz.online.client.ui.detail.views.item.material.MaterialItemViewModel;

/**
 * Binding of layout/online_class_item_class_detail_material, created by kr.jalveren.clazz.online.client.DataBinderMapperImpl. In this tree the layout is a bare
 * FrameLayout root: it holds no views with ids and declares no variables.
 */
public class OnlineClassItemClassDetailMaterialBinding extends ViewDataBinding {
    private long mDirtyFlags = -1L;
    @NonNull
    public final TextView tvMaterialName;
    @NonNull
    public final TextView tvMaterialPrice;
    @NonNull
    public final TextView tvMaterialOrder;

    @Nullable
    private MaterialItemViewModel mItem;

    public OnlineClassItemClassDetailMaterialBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        super(bindingComponent, root, 0);
        this.tvMaterialName = root.findViewById(R.id.tv_online_class_material_name);
        this.tvMaterialPrice = root.findViewById(R.id.tv_online_class_material_price);
        this.tvMaterialOrder = root.findViewById(R.id.tv_online_class_material_order);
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

    /** Variable 182: a material of the class (name, price; its order button sends the order click). */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (variableId != 182 || !(variable instanceof MaterialItemViewModel)) return false;
        mItem = (MaterialItemViewModel) variable;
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
        MaterialItemViewModel item = mItem;
        if (item == null) return;
        tvMaterialName.setText(item.getItem().getName());
        Float price = item.getItem().getPriceSale() != null ? item.getItem().getPriceSale() : item.getItem().getPriceOrigin();
        tvMaterialPrice.setText(price == null ? null
            : getRoot().getResources().getString(R.string.online_class_ticket_price, String.format(Locale.KOREA, "%,.0f", price)));
        tvMaterialOrder.setOnClickListener(v -> item.getClickPurchase().invoke());
    }

    @NonNull
    public static OnlineClassItemClassDetailMaterialBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OnlineClassItemClassDetailMaterialBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.online_class_item_class_detail_material, root, attachToRoot);
    }

    @NonNull
    public static OnlineClassItemClassDetailMaterialBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
