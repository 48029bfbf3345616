package kr.jalveren.clazz.online.client.ui.detail.viewmodel

import api.OnlineClassApi
import io.reactivex.Single
import kr.jalveren.iduscommon.v2.api.model.Item
import kr.jalveren.iduscommon.v2.api.model.Items

/**
 * The five reads of one online class detail (DetailViewModel.ContentSource) from the class service: the header's
 * pictures, the class, its introduction, its curriculum and its best reviews, each answer handed on as its typed
 * model (DetailViewModel.show reads chapters as Chapter).
 */
@Suppress("UNCHECKED_CAST")
class DetailContentSource(private val api: OnlineClassApi) : DetailViewModel.ContentSource {
    override fun images(classId: Int): Single<Items<Any>> = api.getImages(classId)

    override fun information(classId: Int): Single<Item<Any>> = api.getClass(classId) as Single<Item<Any>>

    override fun introduction(classId: Int): Single<Items<Any>> = api.getIntroduction(classId) as Single<Items<Any>>

    override fun curriculum(classId: Int): Single<Items<Any>> = api.getCurriculum(classId) as Single<Items<Any>>

    override fun bestReviews(classId: Int): Single<Items<Any>> = api.getBestReviews(classId) as Single<Items<Any>>
}
