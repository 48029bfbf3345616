/*
 * Handles either a favorite section load result or the linking of a child lifecycle to its parent,
 * chosen by mode. Mode 0 builds the home feed's favorite section from a HomeProductsResponse. It
 * stores the section in favoriteSection, where FavoriteToggleHandler edits it later, inserts it
 * and adds the template's impression pairs. On failure favoriteSection is cleared and a
 * placeholder inserted. Otherwise it registers a ParentLifecycleObserver on the parent, moves the
 * child lifecycle forward to match, and returns a disposer that holds the parent, the observer and
 * the child.
 */
package app.feed.home

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

import result.ApiResult

import app.favorite2.FavoriteProductItem
import home.mapper.SectionItem

import favoritesection.OrangeStyleSection

import app.home.action.ListImpressionData
import app.home.action.TemplateItem2 as TemplateInfo

import formatutil.jsonObjectOf

import kr.zalnobex.me.idus.api.model.main.HomeProductsResponse
import kr.zalnobex.me.idus.api.model.main.TemplateType

import ui.lifecycle.LifecycleHost as ChildLifecycleOwner
import lifecycleeffect.LifecycleEffect
import lifecycleeffect.ParentLifecycleObserver

import jt0.BaseItem

import app.header.toHeaderModel


/**
 * owner and data are cast per mode: a HomeFeedViewModel and template info in mode 0, a
 * LifecycleOwner and a child lifecycle host otherwise.
 */
class ProductsLoadHandler(
    val mode: Int, val owner: Any,
    val data: Any, val flag: Boolean
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (mode) {
            0 -> {
                val viewModel = owner as HomeFeedViewModel
                val templateInfo = data as TemplateInfo
                val templateId = templateInfo.templateId
                when (val response = p1 as ApiResult<*>) {
                    is ApiResult.Success<*> -> {
                        val homeProductsResponse = response.data as HomeProductsResponse
                        // Uses the view model's single favorite logger rather than one per
                        // template.
                        val impressionTracker = viewModel.impressionLogger.favoriteLogger
                        val homeTemplateLogger = viewModel.logService
                        val impressionId = homeTemplateLogger.templateImpression(TemplateType.FAVORITE, templateId)

                        val stringDecorator = viewModel.stringProvider

                        val items = ArrayList<SectionItem>()
                        // Items keep their zero-based response index; a null items list gives an
                        // empty section.
                        val favoriteItems = homeProductsResponse.items?.mapIndexed { index, product ->
                            FavoriteProductItem(
                                BaseItem(
                                    0,
                                    product.uuid.orEmpty(),
                                    product.name.orEmpty(),
                                    product.imageUrl.orEmpty(),
                                    2,
                                    product.isFavorite == true,
                                    product.logProperty
                                ),
                                index,
                                templateInfo,
                                viewModel
                            )
                        } ?: emptyList()

                        templateInfo.productItemList = favoriteItems.map { it.product }.run { ArrayList(this) }
                        items.addAll(favoriteItems)

                        val header = homeProductsResponse.unitHeader?.let {
                            it.toHeaderModel(stringDecorator.context)
                        }

                        // Log entries come from the raw response items, with position index + 1,
                        // so the first product is logged at position 1, along with its uuid as
                        // received.
                        val images = homeProductsResponse.items?.mapIndexed { index, product ->
                            jsonObjectOf(index + 1, "position").apply {
                                put("product_uuid", product.uuid)
                            }
                        } ?: emptyList()

                        val logData = ListImpressionData(
                            impressionTracker,
                            images,
                            impressionId,
                            !flag
                        )

                        val section = OrangeStyleSection(
                            templateInfo,
                            header,
                            items,
                            logData,
                            viewModel
                        )

                        // FavoriteToggleHandler can update the section only once this is set;
                        // while it is null, a successful toggle reloads the FAVORITE templates
                        // instead.
                        viewModel.favoriteSection = section
                        viewModel.insertItem(section)
                        viewModel.addImpressionPairs(templateInfo)
                    }
                    else -> {
                        // Clearing it makes a later successful toggle reload the favorite
                        // template.
                        viewModel.favoriteSection = null
                        viewModel.addAnniversaryPlaceholder(templateInfo)
                    }
                }
                return Unit
            }
            else -> {
                val lifecycleOwner = owner as LifecycleOwner
                val childOwner = data as ChildLifecycleOwner
                val registry = childOwner.registry
                val observer = ParentLifecycleObserver(flag, childOwner)
                // The observer is registered before the catch-up steps below.
                lifecycleOwner.lifecycle.addObserver(observer)
                val lifecycleState = lifecycleOwner.lifecycle.currentState
                // Bring the child lifecycle up to the parent's state
                if (lifecycleState.isAtLeast(Lifecycle.State.CREATED) && !registry.currentState.isAtLeast(Lifecycle.State.CREATED)) {
                    // Events go in order, ON_CREATE before ON_START, and each is sent only if the
                    // child has not yet reached that state.
                    childOwner.handleEvent(Lifecycle.Event.ON_CREATE)
                }
                if (lifecycleState.isAtLeast(Lifecycle.State.STARTED) && !registry.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                    childOwner.handleEvent(Lifecycle.Event.ON_START)
                }
                // Resume depends on flag: with flag true and the parent RESUMED, ON_RESUME is sent
                // without checking the child; with flag false, a resumed child is paused. Example:
                // parent RESUMED, child INITIALIZED and flag false give ON_CREATE then ON_START,
                // leaving the child STARTED.
                if (flag && lifecycleState.isAtLeast(Lifecycle.State.RESUMED)) {
                    childOwner.handleEvent(Lifecycle.Event.ON_RESUME)
                }
                if (!flag && registry.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                    childOwner.handleEvent(Lifecycle.Event.ON_PAUSE)
                }
                // The caller receives the disposer, which carries the parent, the observer and the
                // child.
                return LifecycleEffect.Disposer(lifecycleOwner, observer, childOwner)
            }
        }
    }
}
