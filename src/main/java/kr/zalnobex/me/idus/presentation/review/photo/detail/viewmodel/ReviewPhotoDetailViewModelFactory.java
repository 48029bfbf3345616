/*
 * Builds the photo review detail view model by joining the review id and paged items from the
 * caller with a text provider and a web bridge adapter taken from the dependency pair.
 */
package kr.zalnobex.me.idus.presentation.review.photo.detail.viewmodel;

import bundle.DependencyPair;

import app.paging.PagedItems;

import app.photoreview.ReviewTextProvider;

import webbridge.WebBridgeAdapter;

public final class ReviewPhotoDetailViewModelFactory implements PhotoReviewDetailViewModel.PhotoReviewDetailViewModelFactory {
    public final DependencyPair dependencies;

    public ReviewPhotoDetailViewModelFactory(DependencyPair componentHolder) {
        this.dependencies = componentHolder;
    }

    @Override
    public final PhotoReviewDetailViewModel create(String reviewId, PagedItems pagedItems) {
        // Both providers are asked on every create call, primary first and then secondary.
        return new PhotoReviewDetailViewModel(reviewId, pagedItems, (ReviewTextProvider) this.dependencies.primary.get(), (WebBridgeAdapter) this.dependencies.secondary.get());
    }
}
