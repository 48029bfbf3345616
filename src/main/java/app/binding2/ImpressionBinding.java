/*
 * Holds the MyInformationProductItem shown inside one ImpressionBoundView; subclasses implement
 * setViewModel.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.myinfo.MyInformationProductItem;

import kr.zalnobex.me.idus.presentation.common.compose.impression.ImpressionBoundView;

public abstract class ImpressionBinding extends ViewDataBinding {
    public final ImpressionBoundView impressionView;
    public MyInformationProductItem viewModel;

    public ImpressionBinding(DataBindingComponent component, View view, ImpressionBoundView impressionView) {
        // No observable slots are reserved for subclasses.
        super(component, view, 0);
        this.impressionView = impressionView;
    }

    public abstract void setViewModel(MyInformationProductItem viewModel);
}
