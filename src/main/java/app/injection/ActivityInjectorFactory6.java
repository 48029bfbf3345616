/*
 * Builds a dagger AndroidInjector for one target class, chosen by an integer id fixed at
 * construction. create first casts the passed instance to that id's target type, so a mismatched
 * instance fails with ClassCastException before anything is built. For most ids it returns a
 * per-screen injector that takes the shared AppComponent. For ids 0 and 7 it instead returns a
 * bare injector whose view-model factory provider is assembled inline from component providers.
 * Ids 2 and 10 both yield FirebaseSurveyInjector, told apart only by its second argument.
 */
package app.injection;

import injection.AppComponent;

import android.content.Context;

import dagger.android.AndroidInjector;
import kr.zalnobex.me.idus.presentation.anniversary.detail.viewmodel.AnniversaryDetailViewModelFactory;
import kr.zalnobex.me.idus.v2.presentation.cart.option.view.OptionSelectorActivity;
import kr.zalnobex.me.idus.presentation.common.image.view.ImagesDetailActivity;
import kr.zalnobex.me.idus.presentation.giftcard.recommend.view.GiftCardRecommendationActivity;
import kr.zalnobex.me.idus.presentation.home.survey.main.view.SurveyActivity;
import kr.zalnobex.me.idus.presentation.push.notification.ClientFirebaseMessagingService;
import kr.zalnobex.me.idus.presentation.recommendation.view.RecommendationListActivity;
import kr.zalnobex.me.idus.presentation.review.photo.detail.viewmodel.ReviewPhotoDetailViewModelFactory;
import kr.zalnobex.me.idus.presentation.userinfo.view.UserInfoActivity;

public final class ActivityInjectorFactory6 implements AndroidInjector.Factory {
  /**
   * Selects the branch taken in create and cannot change after construction, so one factory
   * instance always builds the same kind of injector.
   */
  public final int id;

  /**
   * Source of every repository and context provider used in create; it is also handed on to the
   * injectors whose constructors take it.
   */
  public final AppComponent appComponent;

  public ActivityInjectorFactory6(AppComponent appComponent, int id) {
    this.appComponent = appComponent;
    this.id = id;
  }

  /**
   * Builds a new injector on each call and keeps nothing between calls, so two calls with the same
   * id give two distinct injectors, each with its own provider graph.
   */
  @Override
  public final AndroidInjector create(Object instance) {
    // Each id builds the injector for one target type; any other id falls back to UserInfoActivity.
    switch (id) {
      // With id 0 the instance must be an AnniversaryDetailBottomSheet: the cast-then-getClass
      // line throws ClassCastException for another type and NullPointerException for null, before
      // any provider is read.
      case 0:
      {
        ((anniversary.AnniversaryDetailBottomSheet) instance).getClass();
        AnniversaryDetailMembersInjector injector = new AnniversaryDetailMembersInjector();
        // All four factories below receive this one provider object, so they draw the friend
        // anniversary API from the same source.
        app.inject.Provider<api2.FriendAnniversaryApi> anniversaryRepositoryProvider = appComponent.friendAnniversaryApiProvider;
        app.di.ServiceFactory sourceUseCaseFactory = new app.di.ServiceFactory(anniversaryRepositoryProvider, 6);
        usecase.RepositoryUseCaseFactory repositoryUseCaseFactory = new usecase.RepositoryUseCaseFactory(anniversaryRepositoryProvider, 0);
        app.dispatch3.ServiceProviderFactory domainUseCaseFactory = new app.dispatch3.ServiceProviderFactory(anniversaryRepositoryProvider, 1);
        providers.ServiceFactory interactorFactory = new providers.ServiceFactory(anniversaryRepositoryProvider, 2);
        // StateBundle types its friend-delete slot over the artist API, which none of the four gives.
        operation.OperationGroup operationGroup = new operation.OperationGroup(sourceUseCaseFactory, repositoryUseCaseFactory, domainUseCaseFactory, interactorFactory, 1, appComponent.artistApiProvider);
        // The grouped factories are wrapped once and given to the view-model factory, which the
        // injector then exposes through the caching provider field that its inject reads.
        wrapper.SingleDependency dependency = new wrapper.SingleDependency(operationGroup);
        AnniversaryDetailViewModelFactory viewModelFactory = new AnniversaryDetailViewModelFactory(dependency);
        injector.viewModelFactoryProvider = new caching.CachingProvider(2, viewModelFactory);
        // The field is set before returning because AnniversaryDetailMembersInjector has no
        // constructor that fills it.
        return injector;
      }

      // No case 1 (a content view injector): nothing asks for it.

      case 2:
      {
        ((ClientFirebaseMessagingService) instance).getClass();
        // Same injector class as id 10; only the second argument, 0 here and 2 there, differs.
        return new FirebaseSurveyInjector(appComponent, 0);
      }

      case 3:
      {
        ((GiftCardRecommendationActivity) instance).getClass();
        return new GiftCardRecommendationActivityInjector(appComponent);
      }

      case 4:
      {
        ((ImagesDetailActivity) instance).getClass();
        return new ImagesDetailMembersInjector(appComponent);
      }

      // No cases 5 (a feed view, FirebaseSurveyInjector 1) and 9 (an event view injector): nothing asks for them.

      case 6:
      {
        ((OptionSelectorActivity) instance).getClass();
        return new OptionSelectorInjector(appComponent);
      }

      case 7:
      {
        ((app.photoreview.PhotoReviewDetailSheet) instance).getClass();
        ReviewPhotoDetailInjector injector = new ReviewPhotoDetailInjector();
        // Local alias of the component; both the context and the review providers come from it.
        AppComponent component = appComponent;
        app.inject.Provider<Context> contextProvider = component.contextProvider;
        loader.LoaderFactory contextLoaderFactory = new loader.LoaderFactory(contextProvider, 2);
        app.inject.Provider<api2.ReviewApi> reviewRepositoryProvider = component.reviewApiProvider;
        // The mapper wraps this query factory rather than the review provider itself, and is
        // paired with the context loader for the view-model factory.
        domain.DomainQueryFactory reviewQueryFactory = new domain.DomainQueryFactory(reviewRepositoryProvider, 4);
        mapper.MapperFactory mapperFactory = new mapper.MapperFactory(reviewQueryFactory, 0);
        bundle.DependencyPair dependencyPair = new bundle.DependencyPair(contextLoaderFactory, mapperFactory);
        ReviewPhotoDetailViewModelFactory viewModelFactory = new ReviewPhotoDetailViewModelFactory(dependencyPair);
        // Unlike id 0, the caching provider here comes from the cache package and is stored in the
        // injectorFactory field.
        injector.injectorFactory = new cache.CachingProvider(2, viewModelFactory);
        return injector;
      }

      case 8:
      {
        ((RecommendationListActivity) instance).getClass();
        return new RecommendationListInjector(appComponent);
      }

      case 10:
      {
        ((SurveyActivity) instance).getClass();
        return new FirebaseSurveyInjector(appComponent, 2);
      }

      // Reached for ids 1, 5 and 9, any negative id and any id above 10. For example, id 5 expects
      // a UserInfoActivity and throws ClassCastException for any other instance.
      default:
      {
        ((UserInfoActivity) instance).getClass();
        return new UserInfoActivityMembersInjector(appComponent);
      }
    }
  }
}
