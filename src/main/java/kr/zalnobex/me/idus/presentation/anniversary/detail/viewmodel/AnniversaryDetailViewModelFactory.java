package kr.zalnobex.me.idus.presentation.anniversary.detail.viewmodel;

import app.ui.state.StateBundle;
import wrapper.SingleDependency;

/**
 * The anniversary detail sheet's view-model factory (AnniversaryDetailBottomSheet.viewModelFactory): each create
 * reads the sheet's use-case group (StateBundle's anniversary form, operation.OperationGroup kind 1) from its
 * dependency and builds the view model over it.
 */
public final class AnniversaryDetailViewModelFactory implements AnniversaryDetailViewModel.Factory {
    public final SingleDependency dependency;

    public AnniversaryDetailViewModelFactory(SingleDependency dependency) {
        this.dependency = dependency;
    }

    @Override
    public final AnniversaryDetailViewModel create() {
        return new AnniversaryDetailViewModel((StateBundle) this.dependency.get());
    }
}
