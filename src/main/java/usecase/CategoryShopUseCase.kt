package usecase

import android.net.Uri
import api2.CategoryShopApi
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kr.zalnobex.me.idus.api.model.category.shop.CategoryResponse
import kr.zalnobex.me.idus.api.model.category.shop.CategoryShopBannerResponse
import kr.zalnobex.me.idus.api.model.category.shop.CategoryShopTemplateResponse
import kr.zalnobex.me.idus.api.model.category.shop.CategoryShopTemplateType
import kr.zalnobex.me.idus.api.model.category.shop.ShowroomResponse
import kr.zalnobex.me.idus.domain.category.shop.deliver
import kr.zalnobex.me.idus.domain.category.shop.propagate
import kr.zalnobex.me.idus.v2.api.model.category.shop.CategoryShopProductResponse
import resource.Resource

/**
 * The requests of the category shop screen. Each request runs on the io scheduler, its callback
 * gets the result on the main thread, and the request is added to the caller's disposables.
 */
class CategoryShopUseCase(apis: CategoryShopApi) {
    val templateUseCase = GetCategoryShopTemplateUseCase(apis)
    val bannerUseCase = GetCategoryShopBannerUseCase(apis)
    val categoryUseCase = GetCategoryShopCategoryListUseCase(apis)
    val showroomUseCase = GetCategoryShopShowroomUseCase(apis)
    val categoryProductUseCase = GetCategoryShopProductListUseCase(apis)
}

/** The section templates of the shop [categoryShopId]; every response counts as Success. */
class GetCategoryShopTemplateUseCase(private val apis: CategoryShopApi) {
    fun execute(
        categoryShopId: String,
        disposables: CompositeDisposable,
        callback: (Resource<CategoryShopTemplateResponse>) -> Unit
    ) {
        disposables.add(
            apis.fetchCategoryShopTemplate(categoryShopId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ callback(Resource.Success(it)) }, { it.propagate(callback) })
        )
    }
}

/** The banners at [url]; a response without banners is reported as empty. */
class GetCategoryShopBannerUseCase(private val apis: CategoryShopApi) {
    fun execute(
        url: String,
        disposables: CompositeDisposable,
        callback: (Resource<CategoryShopBannerResponse>) -> Unit
    ) {
        disposables.add(
            apis.fetchCategoryShopBanner(url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ it.deliver(callback) }, { it.propagate(callback) })
        )
    }
}

/** The display categories at [url]; a response without categories is reported as empty. */
class GetCategoryShopCategoryListUseCase(private val apis: CategoryShopApi) {
    fun execute(
        url: String,
        disposables: CompositeDisposable,
        callback: (Resource<CategoryResponse>) -> Unit
    ) {
        disposables.add(
            apis.fetchCategory(url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ it.deliver(callback) }, { it.propagate(callback) })
        )
    }
}

/**
 * The showroom at [url] for the template [type], sent as the "type" query parameter; a response
 * without products is reported as empty.
 */
class GetCategoryShopShowroomUseCase(private val apis: CategoryShopApi) {
    fun execute(
        url: String,
        type: CategoryShopTemplateType,
        disposables: CompositeDisposable,
        callback: (Resource<ShowroomResponse>) -> Unit
    ) {
        val fullUrl = Uri.parse(url).buildUpon()
            .appendQueryParameter("type", type.name)
            .build()
            .toString()
        disposables.add(
            apis.fetchShowroom(fullUrl)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ it.deliver(callback) }, { it.propagate(callback) })
        )
    }
}

/**
 * The products of the display category [categoryId] at [url], sent as the "display_category_id"
 * query parameter; a response without products is reported as empty.
 */
class GetCategoryShopProductListUseCase(private val apis: CategoryShopApi) {
    fun execute(
        url: String,
        categoryId: String,
        disposables: CompositeDisposable,
        callback: (Resource<CategoryShopProductResponse>) -> Unit
    ) {
        val fullUrl = Uri.parse(url).buildUpon()
            .appendQueryParameter("display_category_id", categoryId)
            .build()
            .toString()
        disposables.add(
            apis.fetchCategoryShopProducts(fullUrl)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ it.deliver(callback) }, { it.propagate(callback) })
        )
    }
}
