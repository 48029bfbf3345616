/*
 * Abstract binding for one payment option. It holds title, amount, label and note texts, an icon,
 * a constraint Group, a container and a divider, plus four bindable variables: the PaymentMethod,
 * a click listener, a selected flag and an expanded flag. Subclasses implement a setter for each,
 * plus setPriceInfo for a ValueCallback2 value.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kr.zalnobex.me.idus.api.model.checkout.PaymentMethod;
import app.swipe.ValueCallback2;

public abstract class PaymentMethodBinding extends ViewDataBinding {

    @Bindable
    public PaymentMethod paymentMethod;

    @Bindable
    public View.OnClickListener clickListener;

    /**
     * Primitive boolean, so it defaults to false and can never be null, unlike expanded.
     */
    @Bindable
    public boolean selected;

    /**
     * Boxed Boolean, so it stays null until a value is set.
     */
    @Bindable
    public Boolean expanded;

    public final AppCompatTextView title;
    /**
     * A ConstraintLayout Group applies its visibility to every view it references at once.
     */
    public final Group group;
    public final AppCompatImageView icon;
    public final LinearLayoutCompat container;
    public final AppCompatTextView amount;
    public final AppCompatTextView label;
    public final AppCompatTextView note;
    public final View divider;

    public PaymentMethodBinding(DataBindingComponent f, View view, AppCompatTextView title, Group group, AppCompatImageView icon, LinearLayoutCompat container, AppCompatTextView amount,
            AppCompatTextView label, AppCompatTextView note, View divider) {
        // Registers no local observable fields.
        super(f, view, 0);
        this.title = title;
        this.group = group;
        this.icon = icon;
        this.container = container;
        this.amount = amount;
        this.label = label;
        this.note = note;
        this.divider = divider;
    }

    public abstract void setClickListener(View.OnClickListener clickListener);

    public abstract void setExpanded(Boolean expanded);

    public abstract void setPriceInfo(ValueCallback2 priceInfo);

    public abstract void setPaymentMethod(PaymentMethod method);

    public abstract void setSelected(boolean selected);
}
