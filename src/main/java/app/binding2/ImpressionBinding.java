package app.binding2;

import android.view.View;

import androidx.databinding.f_2;
import androidx.databinding.n_2;

import app.myinfo.MyInformationProductItem;

import kr.zalnobex.me.idus.presentation.common.compose.impression.ImpressionBoundView;

/**
 * Abstract binding wrapping an impression-bound view.
 */
public abstract class ImpressionBinding extends n_2 {
    public final ImpressionBoundView impressionView;
    public MyInformationProductItem viewModel;

    public ImpressionBinding(f_2 component, View view, ImpressionBoundView impressionView) {
        // No local observable fields are tracked.
        super(component, view, 0);
        this.impressionView = impressionView;
    }

    /**
     * Stores the item and requests a rebind.
     */
    public abstract void setViewModel(MyInformationProductItem viewModel);
}
