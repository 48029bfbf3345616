/*
 * Abstract data binding for a payment card list that holds a submit button, a RecyclerView, a
 * divider view and a Toolbar, and declares the PaymentCardListViewModel setter. The static inflate
 * method inflates activity_payment_card_list and passes its root to CardListBinding2, the concrete
 * subclass.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.payment.cardlist.PaymentCardListViewModel;

public abstract class ButtonListBinding  extends ViewDataBinding {
    public static final int DEFAULT_FLAG = 0;

    public final AppCompatButton submitButton;

    public final RecyclerView list;

    public final View divider;

    public final Toolbar toolbar;

    public PaymentCardListViewModel viewModel;

    public abstract void setViewModel( PaymentCardListViewModel cVar);

    /** Inflates the payment card list layout into its binding, {@link CardListBinding2}. */
    public static ButtonListBinding inflate(android.view.LayoutInflater inflater) {
        // Null parent and attachToRoot false: the returned root is not attached anywhere until the
        // caller adds it.
        View root = inflater.inflate(kr.zalnobex.me.idus.R.layout.activity_payment_card_list, null, false);
        return new CardListBinding2(androidx.databinding.DataBindingUtil.getDefaultComponent(), root);
    }

    public ButtonListBinding(
     DataBindingComponent bVar, View view, AppCompatButton appCompatButton,  View view2,
     RecyclerView recyclerView, Toolbar toolbar) {
            super(bVar, view, 2);
        this.submitButton = appCompatButton;
        // The second View parameter is the divider; it comes before the list in the argument
        // order.
        this.divider = view2;
        this.list = recyclerView;
        this.toolbar = toolbar;
    }
}
