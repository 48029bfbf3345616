package sale.bus

import org.junit.Assert.assertEquals
import org.junit.Test

class EventBusTest {

    data class FavoriteChanged(val productUuid: String, val isFavorite: Boolean)
    data class CartChanged(val count: Int)

    @Test
    fun subscribersGetTheEventsOfTheirType() {
        val favorites = EventBus.observe(FavoriteChanged::class.java).test()
        val carts = EventBus.listen<CartChanged>().test()

        EventBus.post(FavoriteChanged("p1", true))
        EventBus.publish(CartChanged(3))
        EventBus.send(FavoriteChanged("p2", false))

        favorites.assertValues(FavoriteChanged("p1", true), FavoriteChanged("p2", false))
        carts.assertValues(CartChanged(3))
        favorites.dispose()
        carts.dispose()
    }

    @Test
    fun eventsPostedBeforeSubscribingAreNotReplayed() {
        EventBus.post(CartChanged(1))
        val carts = EventBus.subscribe(CartChanged::class.java).test()

        EventBus.subject.onNext(CartChanged(2))

        carts.assertValues(CartChanged(2))
        carts.dispose()
    }

    @Test
    fun everyNameOfTheBusIsTheSameStream() {
        val seen = ArrayList<Any>()
        val all = EventBus.events.subscribe { seen.add(it) }

        EventBus.publisher.onNext("a")
        EventBus.bus.onNext("b")
        EventBus.schedule("c")
        EventBus.event("d")

        assertEquals(listOf("a", "b", "c", "d"), seen)
        all.dispose()
    }

    @Test
    fun aDisposedSubscriberGetsNothingMore() {
        val carts = EventBus.bind(CartChanged::class.java).test()
        EventBus.post(CartChanged(1))
        carts.dispose()
        EventBus.post(CartChanged(2))

        carts.assertValues(CartChanged(1))
    }
}
