package me;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.gift.order.OrderStateInformation;
import app.model.ViewBindingsKt;
import kr.zalnobex.me.idus.R;

/**
 * Binding of layout_gift_order_state_information_dialog: shows the title, product image, artist
 * name, product name and message of one order state information.
 */
public class OrderStateInformationDialogBinding extends ViewDataBinding {
    public final ImageButton ibClose;
    public final TextView tvTitle;
    public final ImageView ivProduct;
    public final TextView tvArtistName;
    public final TextView tvProductName;
    public final TextView tvMessage;
    public final TextView tvConfirm;

    private OrderStateInformation orderStateInformation;

    private long dirtyFlags = 1L;

    public OrderStateInformationDialogBinding(View root) {
        super((Object) null, root, 0);
        // The root's tag names this binding, as generated bindings set it (the re-attach rebind looks it up).
        setRootTag(root);
        ibClose = root.findViewById(R.id.ib_close);
        tvTitle = root.findViewById(R.id.tv_title);
        ivProduct = root.findViewById(R.id.iv_product);
        tvArtistName = root.findViewById(R.id.tv_artist_name);
        tvProductName = root.findViewById(R.id.tv_product_name);
        tvMessage = root.findViewById(R.id.tv_message);
        tvConfirm = root.findViewById(R.id.tv_confirm);
        invalidateAll();
    }

    public static OrderStateInformationDialogBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return new OrderStateInformationDialogBinding(inflater.inflate(R.layout.layout_gift_order_state_information_dialog, root, attachToRoot));
    }

    public static OrderStateInformationDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public OrderStateInformation getOrderStateInformation() {
        return orderStateInformation;
    }

    public void setOrderStateInformation(OrderStateInformation orderStateInformation) {
        this.orderStateInformation = orderStateInformation;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
        OrderStateInformation information = orderStateInformation;
        // A null information clears every text and the image.
        tvTitle.setText(information != null ? information.getTitle() : null);
        tvArtistName.setText(information != null ? information.getArtistName() : null);
        tvProductName.setText(information != null ? information.getProductName() : null);
        tvMessage.setText(information != null ? information.getMessage() : null);
        ViewBindingsKt.loadImage(ivProduct, information != null ? information.getProductImage() : null, "center_crop", null, null, false);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variable instanceof OrderStateInformation) {
            setOrderStateInformation((OrderStateInformation) variable);
            return true;
        }
        return false;
    }
}
