package homefeed;

import app.callbacks2.SearchKeywordLoader;
import app.camera.handlers.ApisHolder;
import app.camera.handlers.CartApiHolder2;
import app.camera.handlers.CasualGiftApiHolder;
import app.camera.handlers.FavoriteApiHolder;
import app.camera.handlers.FeedApiHolder;
import app.camera.handlers.GiftRecommendApiHolder;
import app.camera.handlers.HomeGiftBoxApiHolder;
import app.camera.handlers.HomeMireTecApiHolder;
import app.camera.handlers.KeywordRecommendFetcher;
import app.camera.handlers.LegacyApiHolder;
import app.camera.handlers.LegacyProductApiHolder;
import app.camera.handlers.MagazineApiHolder;
import app.camera.handlers.OrderApiHolder;
import app.camera.handlers.OrderApisHolder;
import app.camera.handlers.ProductApiDependencies;
import app.camera.handlers.ProductApiHolder;
import app.camera.handlers.ProductApiHolder2;
import app.camera.handlers.ProductDetailApiHolder;
import app.camera.handlers.ProductListApiHolder;
import app.camera.handlers.RecentlyViewedHolder;
import app.camera.handlers.RecentlyViewedProductsHolder;
import app.camera.handlers.RisingArtistApiHolder;
import app.camera.handlers.SearchApiHolder;
import app.camera.handlers.StoreApiHolder;
import app.camera.handlers.TenByTenApiHolder;
import app.camera.handlers.TumblbugApiHolder;
import app.camera.handlers.UserRecommendApiHolder;
import app.feed.home.HomeUseCases;
import app.inject.Provider;
import app.wiring2.WishlistController;

/**
 * Builds the home feed use case group from twenty-nine providers, read in the order of the
 * HomeUseCases constructor. A new group is built on every get call.
 */
public final class HomeFeedDependencies implements Provider {
    public final Provider templateListUseCaseProvider;
    public final Provider getBannersProvider;
    public final Provider getShortCutItemsProvider;
    public final Provider anniversaryUseCaseProvider;
    public final Provider homeFeedUseCaseProvider;
    public final Provider getRelatedFeedProductProvider;
    public final Provider getRelatedProductProvider;
    public final Provider getShowroomProvider;
    public final Provider getBradaRoProvider;
    public final Provider getUserRecommendProvider;
    public final Provider getAdSessionRecommendProvider;
    public final Provider getFavoriteProvider;
    public final Provider getMagazineProvider;
    public final Provider getRecentlyKeywordsProvider;
    public final Provider getAdNewProductRecommendProvider;
    public final Provider getHomeMireTecProvider;
    public final Provider likeUseCaseProvider;
    public final Provider getTumblbugProvider;
    public final Provider getTenByTenProvider;
    public final Provider keywordRecommendUseCaseProvider;
    public final Provider adUndiscoveredRecommendProvider;
    public final Provider getHighlightUseCaseProvider;
    public final Provider getHomeGiftBoxProvider;
    public final Provider surveyGatewayUseCaseProvider;
    public final Provider casualGiftUseCaseProvider;
    public final Provider getRisingArtistUseCaseProvider;
    public final Provider recentlyPurchasedUseCaseProvider;
    public final Provider getRecommendVideoUseCaseProvider;
    public final Provider getDralaZaUseCaseProvider;

    public HomeFeedDependencies(Provider templateListUseCaseProvider, Provider getBannersProvider, Provider getShortCutItemsProvider, Provider anniversaryUseCaseProvider, Provider homeFeedUseCaseProvider, Provider getRelatedFeedProductProvider, Provider getRelatedProductProvider, Provider getShowroomProvider, Provider getBradaRoProvider, Provider getUserRecommendProvider, Provider getAdSessionRecommendProvider, Provider getFavoriteProvider, Provider getMagazineProvider, Provider getRecentlyKeywordsProvider, Provider getAdNewProductRecommendProvider, Provider getHomeMireTecProvider, Provider likeUseCaseProvider, Provider getTumblbugProvider, Provider getTenByTenProvider, Provider keywordRecommendUseCaseProvider, Provider adUndiscoveredRecommendProvider, Provider getHighlightUseCaseProvider, Provider getHomeGiftBoxProvider, Provider surveyGatewayUseCaseProvider, Provider casualGiftUseCaseProvider, Provider getRisingArtistUseCaseProvider, Provider recentlyPurchasedUseCaseProvider, Provider getRecommendVideoUseCaseProvider, Provider getDralaZaUseCaseProvider) {
        this.templateListUseCaseProvider = templateListUseCaseProvider;
        this.getBannersProvider = getBannersProvider;
        this.getShortCutItemsProvider = getShortCutItemsProvider;
        this.anniversaryUseCaseProvider = anniversaryUseCaseProvider;
        this.homeFeedUseCaseProvider = homeFeedUseCaseProvider;
        this.getRelatedFeedProductProvider = getRelatedFeedProductProvider;
        this.getRelatedProductProvider = getRelatedProductProvider;
        this.getShowroomProvider = getShowroomProvider;
        this.getBradaRoProvider = getBradaRoProvider;
        this.getUserRecommendProvider = getUserRecommendProvider;
        this.getAdSessionRecommendProvider = getAdSessionRecommendProvider;
        this.getFavoriteProvider = getFavoriteProvider;
        this.getMagazineProvider = getMagazineProvider;
        this.getRecentlyKeywordsProvider = getRecentlyKeywordsProvider;
        this.getAdNewProductRecommendProvider = getAdNewProductRecommendProvider;
        this.getHomeMireTecProvider = getHomeMireTecProvider;
        this.likeUseCaseProvider = likeUseCaseProvider;
        this.getTumblbugProvider = getTumblbugProvider;
        this.getTenByTenProvider = getTenByTenProvider;
        this.keywordRecommendUseCaseProvider = keywordRecommendUseCaseProvider;
        this.adUndiscoveredRecommendProvider = adUndiscoveredRecommendProvider;
        this.getHighlightUseCaseProvider = getHighlightUseCaseProvider;
        this.getHomeGiftBoxProvider = getHomeGiftBoxProvider;
        this.surveyGatewayUseCaseProvider = surveyGatewayUseCaseProvider;
        this.casualGiftUseCaseProvider = casualGiftUseCaseProvider;
        this.getRisingArtistUseCaseProvider = getRisingArtistUseCaseProvider;
        this.recentlyPurchasedUseCaseProvider = recentlyPurchasedUseCaseProvider;
        this.getRecommendVideoUseCaseProvider = getRecommendVideoUseCaseProvider;
        this.getDralaZaUseCaseProvider = getDralaZaUseCaseProvider;
    }

    @Override
    public final Object get() {
        return new HomeUseCases(
                (OrderApisHolder) this.templateListUseCaseProvider.get(),
                (LegacyProductApiHolder) this.getBannersProvider.get(),
                (FavoriteApiHolder) this.getShortCutItemsProvider.get(),
                (ApisHolder) this.anniversaryUseCaseProvider.get(),
                (FeedApiHolder) this.homeFeedUseCaseProvider.get(),
                (LegacyApiHolder) this.getRelatedFeedProductProvider.get(),
                (ProductApiDependencies) this.getRelatedProductProvider.get(),
                (StoreApiHolder) this.getShowroomProvider.get(),
                (ProductApiHolder2) this.getBradaRoProvider.get(),
                (UserRecommendApiHolder) this.getUserRecommendProvider.get(),
                (ProductApiHolder) this.getAdSessionRecommendProvider.get(),
                (ProductListApiHolder) this.getFavoriteProvider.get(),
                (MagazineApiHolder) this.getMagazineProvider.get(),
                (SearchKeywordLoader) this.getRecentlyKeywordsProvider.get(),
                (RecentlyViewedProductsHolder) this.getAdNewProductRecommendProvider.get(),
                (HomeMireTecApiHolder) this.getHomeMireTecProvider.get(),
                (WishlistController) this.likeUseCaseProvider.get(),
                (TumblbugApiHolder) this.getTumblbugProvider.get(),
                (TenByTenApiHolder) this.getTenByTenProvider.get(),
                (KeywordRecommendFetcher) this.keywordRecommendUseCaseProvider.get(),
                (RecentlyViewedHolder) this.adUndiscoveredRecommendProvider.get(),
                (ProductDetailApiHolder) this.getHighlightUseCaseProvider.get(),
                (HomeGiftBoxApiHolder) this.getHomeGiftBoxProvider.get(),
                (GiftRecommendApiHolder) this.surveyGatewayUseCaseProvider.get(),
                (CasualGiftApiHolder) this.casualGiftUseCaseProvider.get(),
                (RisingArtistApiHolder) this.getRisingArtistUseCaseProvider.get(),
                (OrderApiHolder) this.recentlyPurchasedUseCaseProvider.get(),
                (CartApiHolder2) this.getRecommendVideoUseCaseProvider.get(),
                (SearchApiHolder) this.getDralaZaUseCaseProvider.get());
    }
}
