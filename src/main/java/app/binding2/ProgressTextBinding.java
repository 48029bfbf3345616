/*
 * Abstract binding base that holds a progress bar, two text views and the
 * DeliveryGraphItemViewModel being shown. It declares no observed fields (the 0 passed to
 * ViewDataBinding) and leaves setItem to the concrete binding.
 */
package app.binding2;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.delivery.DeliveryGraphItemViewModel;

public abstract class ProgressTextBinding extends ViewDataBinding {
    public DeliveryGraphItemViewModel model;
    public final ProgressBar progressBar;
    public final AppCompatTextView titleText;
    public final AppCompatTextView subtitleText;

    public ProgressTextBinding(DataBindingComponent dataBindingComponent, View view, ProgressBar progressBar, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2) {
        super(dataBindingComponent, view, 0);
        this.progressBar = progressBar;
        this.titleText = appCompatTextView;
        this.subtitleText = appCompatTextView2;
    }

    public abstract void setItem(DeliveryGraphItemViewModel deliveryGraphItemViewModel);
}
