package exhibition;

import app.exhibition.detail4.ExhibitionDetailViewModel;
import app.exhibition.usecase.ExhibitionDetailUseCase;
import app.filter.presenter.SortSharedViewModel;
import app.state2.ShowroomTracker;
import kr.zalnobex.me.idus.presentation.exhibition.detail.view.ExhibitionDetailStringProvider;
import title.TitleText;

/**
 * The exhibition (showroom) detail's view-model factory (ExhibitionDetailActivity.viewModelFactory): each create
 * reads the pair's providers - first the screen's use cases (ExhibitionDetailDependencies), second its string
 * provider (ActivityContextProvider 11) - and builds the view model with the screen's arguments.
 */
public final class ExhibitionDetailViewModelFactoryProvider implements ExhibitionDetailViewModel.ViewModelFactory {
    public final TitleText dependencies;

    public ExhibitionDetailViewModelFactoryProvider(TitleText dependencies) {
        this.dependencies = dependencies;
    }

    @Override
    public final ExhibitionDetailViewModel create(int exhibitionId, SortSharedViewModel sortSharedViewModel,
            ShowroomTracker logService, int selectedSortId, String schemeFilterQuery) {
        return new ExhibitionDetailViewModel(exhibitionId, sortSharedViewModel, logService, selectedSortId, schemeFilterQuery,
                (ExhibitionDetailUseCase) this.dependencies.first.get(), (ExhibitionDetailStringProvider) this.dependencies.second.get());
    }
}
