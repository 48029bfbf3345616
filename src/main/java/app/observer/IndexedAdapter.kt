package app.observer

import io.reactivex.SingleSource
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

/**
 * Adapts a Kotlin function [target] to the Rx callback its chain needs; [kind] names the use:
 * 4 = the flatMap mapper of ContactUploadUseCase (the contact list -> the upload Single, ResponseDispatcher kind 4),
 * 5 = the doOnError consumer of FriendNotificationUseCase. Both hand the value to [target] unchanged.
 */
class IndexedAdapter(@JvmField val kind: Int, @JvmField val target: Any?) : Function<Any, SingleSource<Any>>, Consumer<Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun apply(value: Any): SingleSource<Any> = (target as (Any?) -> Any?).invoke(value) as SingleSource<Any>

    @Suppress("UNCHECKED_CAST")
    override fun accept(value: Any?) {
        (target as (Any?) -> Any?).invoke(value)
    }
}
