/*
 * Creates the recommendation list view model. The logger, type, product ids, unit id and parameter
 * are passed through from the caller, and the use cases and string provider are filled in from two
 * providers held by the dependency object.
 */
package kr.zalnobex.me.idus.presentation.recommendation.viewmodel;

import app.recommendation.log.RecommendationLogger;

import com.google.android.gms.internal.ads.qn0_2;

import java.util.List;

import kr.zalnobex.me.idus.presentation.recommendation.enums.RecommendationType;
import kr.zalnobex.me.idus.presentation.recommendation.view.RecommendationListStringProvider;

import javax.inject.Provider;

import recommendation2.RecommendationListDependencies;
import recommendation2.RecommendationUseCases;

public final class RecommendationListViewModelFactory implements RecommendationListViewModel.Factory {
    public final qn0_2 dependencies;

    public RecommendationListViewModelFactory(qn0_2 recommendationListDependencies) {
        this.dependencies = recommendationListDependencies;
    }

    @Override
    public final RecommendationListViewModel create(RecommendationLogger recommendationLogger, RecommendationType recommendationType, String baseProductUuid, List<String> supplementProductUuids, String unitId, String parameter) {
        // The constructor takes unitId before baseProductUuid, the reverse of create's order.
        // Because both are strings, swapping them would still compile but would put each value in
        // the other's slot.
        return new RecommendationListViewModel(recommendationLogger, recommendationType, unitId, baseProductUuid, supplementProductUuids, parameter, (RecommendationUseCases) ((RecommendationListDependencies) this.dependencies.b).get(), (RecommendationListStringProvider) ((Provider<?>) this.dependencies.c).get());
    }
}
