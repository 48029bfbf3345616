/*
 * Holds a SearchApi and a subject for broadcasting query strings.
 */
package app.callbacks2

import api2.SearchApi

class SearchQueryStore(val searchApis: SearchApi) {

    /**
     * Subscribers receive only strings emitted after they subscribe.
     */
    val querySubject = io.reactivex.subjects.PublishSubject.create<String>()

}
