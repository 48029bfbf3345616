/*
 * One adapter class stands in for many single-method callback interfaces, including RxJava
 * Consumer, Action and BiFunction, a frame item filter and several short-named interfaces. Each
 * override casts the untyped target to the one type that callback expects and hands the work to
 * it, so a caller must pair the interface it invokes with a target of matching type, or the cast
 * throws ClassCastException. Only accept and run read kind, which picks between two possible
 * target types; every other override ignores it.
 */
package app.api.holders

import android.view.View
import app.dispatch7.SwitchFunction
import app.feature.ResponseCallbackAdapter
import app.callbacks.ComposeLambdaHolder
import app.callbacks.KeyProvider
import kr.zalnobex.me.idus.presentation.category.product.view.CategoryProductListActivity
import ly.img.android.pesdk.ui.panels.FrameToolPanel
import ly.img.android.pesdk.ui.panels.item.FrameItem
import ly.img.android.pesdk.ui.utils.FilteredDataSourceIdItemList
import app.response.ActionHandler
import app.util.Result2
import app.view.iterator.s0_2

class CallbackAdapter(
    val kind: Int,
    val target: Any?,
) : io.reactivex.functions.Consumer<Any?>,
    io.reactivex.functions.Action,
    f.b_2<Any?>,
    dh.f_2<Any?, Any?>,
    io.reactivex.functions.BiFunction<Any, Any, Any?>,
    FilteredDataSourceIdItemList.Filter,
    u5.r_2,
    re.a_2.a_3<Any?> {

    /**
     * The result argument must be null, because it is cast to Void and never read; only fields of
     * the target feed the returned value.
     */
    override fun C(result: Any?): dh.g_2<Any?> {
        val source = target as ll.c_2
        val unusedVoid = result as Void?
        val firstTask = source.c.b()
        val secondTask = source.d.b()
        return dh.j.g(firstTask, secondTask).g(source.b, ez.b_2(source, firstTask, secondTask))
    }

    // Forwards the value to the wrapped function that this kind was created with.
    override fun accept(value: Any?) {
        // Kinds 0, 3, 4, 10 to 13, 15, 16, 20, 21 and 23 to 28 need a SwitchFunction target, and
        // any other kind, including 2, 14 and 19, needs a ResponseCallbackAdapter.
        when (kind) {
            0, 3, 4, 10, 11, 12, 13, 15, 16, 20, 21, 23, 24, 25, 26, 27, 28 ->
                (target as SwitchFunction).invoke(value)
            2, 14, 19 ->
                (target as ResponseCallbackAdapter).invoke(value)
            else ->
                (target as ResponseCallbackAdapter).invoke(value)
        }
    }

    override fun apply(first: Any, second: Any): Any? {
        val holder = target as ComposeLambdaHolder
        return holder.invoke(first, second)
    }

    /**
     * Only a result whose a field equals 300 does anything, and a missing or null query_string
     * extra becomes an empty query before the view model reloads with true.
     */
    override fun b(result: Any?) {
        val activity = target as CategoryProductListActivity
        val activityResult = result as f.a_2
        val defaultOffset = CategoryProductListActivity.defaultOffset
        if (activityResult.a == 300) {
            val data = activityResult.b
            val stringExtra: String? = data?.getStringExtra("query_string")
            val queryString = stringExtra ?: ""
            val viewModel = activity.getProductListViewModel()
            viewModel.applyQueryString(queryString)
            viewModel.resetAndLoad(true)
        }
    }

    /**
     * The target is an optional fixed bottom padding. The bottom inset is resolved as follows: a
     * positive ime bottom wins, then the target, then the inset's own bottom. For example, an ime
     * bottom of 0 with a target of 24 gives 24, and an ime bottom of 300 gives 300.
     */
    override fun d(view: View, insets: s0_2): s0_2 {
        val bottomPadding = target as Int?
        val impl = insets.a
        val systemInsets = impl.g(519)
        view.setPadding(systemInsets.a, systemInsets.b, systemInsets.c, bottomPadding ?: systemInsets.d)
        val imeInsets = impl.g(8)
        val currentInsets = impl.g(519)
        val left = currentInsets.a
        val top = currentInsets.b
        val right = currentInsets.c
        val imeBottom = imeInsets.d
        // A visible keyboard takes precedence over the fixed bottom padding.
        var imeBottomOrNull: Int? = imeBottom
        if (imeBottom <= 0) {
            imeBottomOrNull = null
        }
        view.setPadding(left, top, right, imeBottomOrNull ?: bottomPadding ?: currentInsets.d)
        // The same insets object is handed back unchanged; only the view's padding is altered.
        return insets
    }

    override fun itemShouldBeInList(item: Any?): Boolean {
        return FrameToolPanel.f(target as FrameToolPanel, item as FrameItem)
    }

    /**
     * Always returns null after the call on the target.
     */
    override fun o(): Any? {
        (target as pe.h_2).i.h()
        return null
    }

    /**
     * Kind 1 needs a KeyProvider target, and every other kind needs an ActionHandler; both receive
     * Success(Unit).
     */
    override fun run() {
        when (kind) {
            1 -> (target as KeyProvider).invoke(Result2.Success(Unit))
            else -> (target as ActionHandler).invoke(Result2.Success(Unit))
        }
    }
}
