/*
 * Collects each keyed group of dates into one list, which is emitted once that group's source
 * completes.
 */
package kr.jalveren.clazz.offline.client.widgets.calendar

import io.reactivex.Single
import io.reactivex.observables.GroupedObservable
import java.util.Date

internal object GroupToListMapper : (GroupedObservable<Date, Date>) -> Single<List<Date>> {

    override fun invoke(group: GroupedObservable<Date, Date>): Single<List<Date>> = group.toList()
}
