/*
 * Abstract data binding that keeps typed references to a button, a LinearLayoutCompat container
 * and a text label from one inflated layout, and declares the setter through which a concrete
 * subclass receives a GiftListViewModel.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.gift.list2.GiftListViewModel;

public abstract class ActionBarBinding extends ViewDataBinding {

    public final AppCompatButton button;

    public final LinearLayoutCompat container;


    public final AppCompatTextView label;

    public GiftListViewModel state;

    public abstract void setState( GiftListViewModel giftListViewModel);

    public ActionBarBinding( DataBindingComponent bVar, View view, AppCompatButton appCompatButton,
      LinearLayoutCompat linearLayoutCompat,  AppCompatTextView appCompatTextView){
            // The 1 is the number of observable local fields ViewDataBinding tracks for this
            // binding.
            super( bVar, view, 1);
    this.button = appCompatButton;
    this.container = linearLayoutCompat;
    this.label = appCompatTextView;
    }

}
