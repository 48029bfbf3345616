/*
 * Adapts a target to several RxJava, tab and task callbacks, with kind selecting the cast in
 * accept. accept calls a ReviewResultCallback for kinds 3, 14, 15 and 20 and treats target as a
 * one-argument function otherwise. then counts a CountDownLatch down once per finished task,
 * onConfigureTab reads tab labels from CouponActivity, and the two-argument apply combines its
 * inputs through a SwitchLambda.
 */
package app.camera.handlers

import app.coupon9.ExhibitionRepository
import app.reviews.ReviewResultCallback
import app.tasks.AsyncResult
import app.tasks.ResultCallback
import app.wiring.SwitchLambda
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import kr.zalnobex.me.idus.api.model.recommend.SingleWeldaTroResponse
import kr.zalnobex.me.idus.presentation.coupon.main.view.CouponActivity
import java.util.concurrent.CountDownLatch

// Shared adapter for several callback interfaces; `kind` selects the target type in accept().
class CouponEventHandler(val kind: Int, val target: Any) :
    Consumer<Any?>, TabLayoutMediator.TabConfigurationStrategy,
    ResultCallback, BiFunction<Any, Any, Any>, Function<Any, Any> {

    override fun accept(p0: Any?) {
        when (kind) {
            0, 1, 2, 6, 7, 9, 11, 16, 17, 18 -> {
                (target as (Any?) -> Any?).invoke(p0) // this package's callback dispatcher
            }

            10 -> {
                target as (Any?) -> Any?
                target.invoke(p0)
            }

            3, 14, 15, 20 -> {
                target as ReviewResultCallback
                target.invoke(p0)
            }

            8 -> {
                (target as (Any?) -> Any?).invoke(p0) // app.observer.DispatchLambda
            }

            else -> {
                (target as (Any?) -> Any?).invoke(p0) // this package's callback dispatcher
            }
        }
    }

    /**
     * Every kind maps through AdResponseMapper, so the target must be one and its result a
     * SingleWeldaTroResponse.
     */
    override fun apply(p0: Any): Any {
        return when (kind) {
            else -> {
                target as (Any?) -> Any?
                target.invoke(p0) as SingleWeldaTroResponse
            }
        }
    }

    /**
     * The latch counts down whether the task succeeded or failed, so a thread waiting on it is
     * released either way; the task's result is ignored.
     */
    override fun then(task: AsyncResult): Any? {
        (target as CountDownLatch).countDown()
        return null
    }

    /**
     * The tab text is the entry at position in the lazily built label list, so an index past the
     * end of the list throws.
     */
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        target as CouponActivity
        val initialValue = CouponActivity.DEFAULT_INDEX
        tab.setText((target.lazyHelper.value as List<CharSequence>)[position])
    }

    /**
     * The SwitchLambda's result is cast to ExhibitionDataResponse, so any other return type fails
     * with ClassCastException.
     */
    override fun apply(p0: Any, p1: Any): ExhibitionRepository.ExhibitionDataResponse =
        (target as SwitchLambda).invoke(p0, p1) as ExhibitionRepository.ExhibitionDataResponse
}
