/*
 * Abstract binding that holds a button and a linear container. Its static inflate builds the
 * concrete CouponListBinding from a freshly inflated layout, passing in the default binding
 * component and the two views it finds by id.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;

public abstract class ActionButtonsBinding extends androidx.databinding.ViewDataBinding {
    public static final int DEFAULT_INCLUDE_ID = 0;
    public final AppCompatButton actionButton;
    public final LinearLayoutCompat buttonContainer;

    public ActionButtonsBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, AppCompatButton actionButton, LinearLayoutCompat buttonContainer) {
        // The third argument, zero, is the number of observable local fields this binding tracks.
        super(bindingComponent, view, 0);
        this.actionButton = actionButton;
        this.buttonContainer = buttonContainer;
    }

    /** Inflates layout_gift_coupon_selector into its CouponListBinding implementation. */
    public static ActionButtonsBinding inflate(android.view.LayoutInflater inflater) {
        // The layout is inflated with no parent and attachToRoot false, so the caller must add the
        // returned root to a view hierarchy itself.
        View root = inflater.inflate(kr.zalnobex.me.idus.R.layout.layout_gift_coupon_selector, null, false);
        return new CouponListBinding(androidx.databinding.DataBindingUtil.getDefaultComponent(), root,
                root.findViewById(kr.zalnobex.me.idus.R.id.btn_close), root.findViewById(kr.zalnobex.me.idus.R.id.coupon_list));
    }
}
