/*
 * Holds the data behind an artist's quick-profile header for data binding. Fixed texts and image
 * URLs come from getters, and follower count and badge level can be replaced through setters.
 * Intro, badge and loading visibility and the welcome text are observable. startWelcomeRolling
 * rotates the welcome items on a main-thread coroutine scope, and calling it again cancels the
 * previous rotation first. As an ItemSource it reports a fixed impression key and, on release,
 * tells the event listener the header entity was removed.
 */
package kr.zalnobex.me.idus.presentation.artist.main.header

import android.text.SpannedString
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import event.QuickProfileHeaderEvent
import app.event3.EntityEventListener
import lifecycle.json.ItemSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kr.zalnobex.me.idus.api.model.artist.quickprofile.StatisticTexts
import profile.ProfileHeaderItem
import profile.ProfileLinkState

class QuickProfileHeaderViewModel(
    private val nickname: String,
    private val introduction: String,
    private val profileImageUrl: String,
    private val coverImageUrl: String,
    private val description: String,
    private val badge: String,
    private val rating: Float,
    private var followerCount: Int,
    private var badgeLevel: Int,
    private val tagline: String,
    welcomeText: String,
    private val labelOne: String,
    private val location: String,
    showIntro: Boolean,
    showBadge: Boolean,
    isLoading: Boolean,
    private val userId: Long,
    private val shopName: String,
    private val title: SpannedString,
    private val subtitle: CharSequence?,
    private val caption: CharSequence?,
    private val linkUrl: String,
    val welcomeInfos: List<ProfileHeaderItem?>,
    private val actionHandler: ProfileLinkState,
    val eventNotifier: EntityEventListener
) : ItemSource {

    /**
     * Constructor flags only seed these observables, so later changes go through set(), which
     * notifies bound views.
     */
    val showIntro: ObservableBoolean = ObservableBoolean(showIntro)
    val showBadge: ObservableBoolean = ObservableBoolean(showBadge)
    val welcomeText: ObservableField<String?> = ObservableField<String?>(welcomeText)
    fun getNickname(): String {
        return nickname
    }

    fun getIntroduction(): String {
        return introduction
    }

    fun getProfileImageUrl(): String {
        return profileImageUrl
    }

    fun getCoverImageUrl(): String {
        return coverImageUrl
    }

    fun getDescription(): String {
        return description
    }

    fun getHasDescription(): Boolean {
        // An empty description gives false.
        return description.length > 0
    }

    fun getBadge(): String {
        return badge
    }

    fun getHasFollowers(): Boolean {
        // Zero or a negative count gives false.
        return followerCount > 0
    }

    fun getBadgeLevel(): Int {
        return badgeLevel
    }

    fun setBadgeLevel(badgeLevel: Int) {
        this.badgeLevel = badgeLevel
    }

    fun getRating(): String {
        // Float.toString keeps one decimal for whole values, for example 4.5f gives "4.5" and 5f
        // gives "5.0".
        return rating.toString()
    }

    fun getFollowerCount(): Int {
        return followerCount
    }

    fun setFollowerCount(followerCount: Int) {
        this.followerCount = followerCount
    }

    fun getLabelOne(): String {
        return labelOne
    }

    fun getLocation(): String {
        return location
    }

    fun getTagline(): String {
        return tagline
    }

    val isLoading: ObservableBoolean = ObservableBoolean(isLoading)

    /** The artist page's counts (favourite products, followers, loyal customers, supporters) as the profile gives them. */
    var statisticTexts: StatisticTexts? = null

    fun getUserId(): Long {
        return userId
    }

    fun getShopName(): String {
        return shopName
    }

    fun getTitle(): SpannedString {
        return title
    }

    fun getSubtitle(): CharSequence? {
        return subtitle
    }

    fun getCaption(): CharSequence? {
        return caption
    }

    fun getLinkUrl(): String {
        return linkUrl
    }

    /**
     * Index and item start at the first entry, and the item is null when the list is empty.
     */
    val welcomeIndex: ObservableInt = ObservableInt(0)
    val currentWelcome = ObservableField<ProfileHeaderItem?>(welcomeInfos.getOrNull(0))
    val hasWelcomeInfos: Boolean = welcomeInfos.isNotEmpty()
    var rollingJob: Job? = null
    /**
     * Dispatchers.Main keeps the observable updates on the UI thread, and SupervisorJob keeps one
     * failed child from cancelling the scope.
     */
    val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    private val impressionParentBoundViewId: String = "artist_main_impression_parent_bound_view"

    // Shows the next welcome info every three seconds, restarting any running rotation.
    fun startWelcomeRolling() {
        // With zero or one item there is nothing to rotate, and the guard also keeps the modulo
        // below from dividing by zero.
        if (welcomeInfos.size > 1) {
            // The old job is cancelled before a new one starts, so two loops never advance the
            // index at once.
            rollingJob?.cancel(null)
            rollingJob = null
            rollingJob = scope.launch {
                while (true) {
                    try {
                        delay(3000L)
                        // The index wraps around: with three items, index 2 gives (2 + 1) % 3 = 0.
                        val nextIndex = (welcomeIndex.get() + 1) % welcomeInfos.size
                        welcomeInfos.getOrNull(nextIndex)?.let { nextInfo ->
                            welcomeIndex.set(nextIndex)
                            currentWelcome.set(nextInfo)
                        }
                    } catch (e: Exception) {
                        // Cancelling the job makes delay throw CancellationException, which lands
                        // here and ends the loop.
                        break
                    }
                }
            }
        }
    }

    override val impressionKey: String get() {
        // Every instance reports the same key.
        return impressionParentBoundViewId
    }

    override fun release() {
        eventNotifier.onEntityRemoved(QuickProfileHeaderEvent)
    }
}
