/*
 * Abstract data-binding base for two LinearLayoutCompat containers, a left one and a right one,
 * with an AnniversaryMissionViewModel2 slot filled by subclasses through bindViewModel.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.mission.anniversary.AnniversaryMissionViewModel2;

public abstract class LinearPairBinding extends ViewDataBinding {
    public static final int defaultValue = 0;
    public final LinearLayoutCompat leftLayout;
    public final LinearLayoutCompat rightLayout;
    public AnniversaryMissionViewModel2 viewModel;

    public LinearPairBinding(DataBindingComponent dataBindingComponent, View root, LinearLayoutCompat leftLayout, LinearLayoutCompat rightLayout) {
        // Two local observable fields are reserved for subclasses to register.
        super(dataBindingComponent, root, 2);
        this.leftLayout = leftLayout;
        this.rightLayout = rightLayout;
    }

    public abstract void bindViewModel(AnniversaryMissionViewModel2 anniversaryMissionViewModel2);
}
