package app.binding2

import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import app.event3.EntityEventListener
import app.result5.BaseEvent
import app.result5.BaseState
import app.result5.UiEvent
import comment.bottomsheet.itemmodels.ItemEvent
import itemmodels.ItemInfoModel
import kr.zalnobex.me.idus.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import provider.StringProvider
import java.time.Duration

/** The comment row of the comment sheet: layout_sheet_comment bound through the module's binder mapper. */
@RunWith(RobolectricTestRunner::class)
class CommentRowBindingTest {

    private val events = ArrayList<UiEvent>()
    private val listener = object : EntityEventListener {
        override fun onEntityAdded(entity: BaseState) {}
        override fun onEntityUpdated(entity: UiEvent) { events += entity }
        override fun onEntityRemoved(entity: BaseEvent) {}
    }
    private val strings = object : StringProvider {
        override fun getString(resId: Int): String = RuntimeEnvironment.getApplication().getString(resId)
    }

    private fun row(model: ItemInfoModel): DetailInfoBinding2 {
        val context = RuntimeEnvironment.getApplication()
        val binding = DataBindingUtil.inflate<DetailInfoBinding2>(LayoutInflater.from(context), R.layout.layout_sheet_comment, null, false)
        binding.setDetail(model)
        binding.executePendingBindings()
        return binding
    }

    /** Taps after the rows' click throttle (500 ms since the last accepted tap) has passed. */
    private fun tap(view: View) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        view.performClick()
    }

    private fun comment(likes: Int, artist: Boolean, blocked: Boolean) = ItemInfoModel(
        1, "Lovely glaze", "Mina", 0, 7, "", "", "2026-12-01", "1 day ago", likes, 0,
        false, artist, false, blocked, false, false, false, false, null, false, strings, listener
    )

    @Test
    fun likeTapPostsEmpathyAndTheLikeTextFollowsTheCount() {
        val model = comment(likes = 2, artist = false, blocked = false)
        val binding = row(model)
        assertEquals("Lovely glaze", binding.priceView.text.toString())
        assertEquals("Mina", binding.discountView.text.toString())
        assertEquals("2", binding.shippingView.text.toString())

        tap(binding.shippingView)
        assertSame(model, (events.single() as ItemEvent.EmpathyClicked).item)

        model.updateCount(3, true)
        binding.executePendingBindings()
        assertEquals("3", binding.shippingView.text.toString())
        tap(binding.deliveryView)
        assertTrue(events.last() is ItemEvent.ReplyClicked)
    }

    @Test
    fun artistAndBlockedCommentsChangeTheRow() {
        val artist = row(comment(likes = 0, artist = true, blocked = false))
        assertEquals(View.VISIBLE, artist.titleView.visibility)
        assertEquals(View.GONE, artist.countView.visibility)

        val blocked = row(comment(likes = 1, artist = false, blocked = true))
        assertEquals(View.GONE, blocked.titleView.visibility)
        assertEquals(View.VISIBLE, blocked.countView.visibility)
        assertEquals(View.GONE, (blocked as ProductCardBinding13).group.visibility)
    }
}
