/*
 * Abstract data binding over three ConstraintLayouts, a divider, an icon, three option bindings
 * and a PurchaseOptionBinding10 summary, holding a PurchaseOptionViewModel; it tracks six
 * observable local fields.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kr.zalnobex.me.idus.presentation.product.detail.viewmodel.PurchaseOptionViewModel;

public abstract class PurchaseOptionBinding6  extends ViewDataBinding {
    public static final int DEFAULT_FLAG = 0;

    public final ConstraintLayout header;

    public final ConstraintLayout root;

    public final ConstraintLayout footer;

    public final View divider;

    public final OptionA optionA;

    public final OptionB optionB;

    public final OptionC optionC;

    public final PurchaseOptionBinding10 summary;

    public final AppCompatImageView icon;

    public PurchaseOptionViewModel viewModel;


    public abstract void setViewModel( PurchaseOptionViewModel cVar);

    public PurchaseOptionBinding6( DataBindingComponent bVar, View  view2, ConstraintLayout constraintLayout,
     ConstraintLayout constraintLayout2, ConstraintLayout constraintLayout3,
     View view, OptionA optionC3, OptionB optionC2,
     AppCompatImageView appCompatImageView, PurchaseOptionBinding10 optionC, OptionC optionC4){
            super(bVar, view2, 6);
    // Parameter names do not match the fields: optionC3 is stored as optionA, optionC2 as optionB,
    // optionC as summary and optionC4 as optionC. The first argument after the component, view2,
    // is the binding root while view is the divider, and the three ConstraintLayouts map to
    // header, root and footer in order.
    this.divider = view;
    this.footer = constraintLayout3;
    this.header = constraintLayout;
    this.root = constraintLayout2;
    this.optionA = optionC3;
    this.optionB = optionC2;
    this.icon = appCompatImageView;
    this.summary = optionC;
    this.optionC = optionC4;

    }
}
