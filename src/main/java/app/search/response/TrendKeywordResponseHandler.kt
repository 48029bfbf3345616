/*
 * Applies a trend-keyword result to the view model's own trend state, instead of building a new
 * unit object. The response counts only when both its popular and realtime parts are present;
 * otherwise, like Empty and Failure, the slot goes to checkUnit. The popular part fills the title,
 * the base time, a keyword map keyed by tab id and the age-range chips, and it records the
 * selected chip. The realtime part fills the hot base time and the ranked hot list with movement
 * markers. updateTrendUnit runs last, after every field is written.
 */
package app.search.response

import android.text.SpannableStringBuilder
import app.util.Result2
import app.util3.toBooleanOrFalse
import kr.zalnobex.me.idus.api.model.enums.TrendingType
import kr.zalnobex.me.idus.api.model.search.main.SearchHomeUnit
import kr.zalnobex.me.idus.api.model.search.main.TrendKeywordConfigureType
import kr.zalnobex.me.idus.api.model.search.main.TrendKeywordResponse
import trend.ranking.AgeRange
import trend.ranking.TrendKeyword
import app.model.DecoratedStringFormatter
import viewutil.joinToCharSequenceDefault

class TrendKeywordResponseHandler(
    val viewModel: SearchHomeViewModel,
    val position: Int,
    val unit: SearchHomeUnit
) : (Result2<TrendKeywordResponse>) -> Unit {
    override fun invoke(response: Result2<TrendKeywordResponse>) {
        when (response) {
            is Result2.Success -> {
                val trend = response.value
                if (trend.popular != null && trend.realtime != null) {
                    viewModel.title = unit.title.joinToCharSequenceDefault(2)
                    trend.popular?.let { popular ->
                        viewModel.popularBaseTime = popular.baseTime.joinToCharSequenceDefault(2)
                        // associate keys each tab's keywords by tabId; tabs without an id share
                        // key 0L, and for duplicate keys the later tab wins. With no items the map
                        // is empty.
                        viewModel.trendRankMap = popular.items?.associate { tab ->
                            val tabId = tab.tabId ?: 0L
                            // Popular keywords carry their 0-based list index plus the server rank
                            // (0 if missing), and trendingType is null because popular rankings
                            // have no movement marker here.
                            val keywords = tab.keywordRanks?.mapIndexed { index, rank ->
                                TrendKeyword(
                                    index = index,
                                    rank = rank.rank ?: 0,
                                    keyword = rank.keyword ?: "",
                                    trendKeywordConfigureType = TrendKeywordConfigureType.POPULAR,
                                    trendingType = null,
                                    viewItem = viewModel
                                )
                            } ?: emptyList()
                            tabId to keywords
                        } ?: emptyMap()
                        // The existing chip list is cleared and refilled in place, not replaced by
                        // a new list.
                        viewModel.ageRangeChips.apply {
                            clear()
                            addAll(popular.tabs?.map {
                                AgeRange(
                                    it.id ?: 0L,
                                    it.label.orEmpty(),
                                    it.selected.toBooleanOrFalse(),
                                    viewModel
                                )
                            } ?: emptyList())
                            // The chip search runs over the freshly added chips; if none is
                            // selected, selectedAgeRange and trendKeywordAge keep their earlier
                            // values.
                            find {
                                it.selected.get()
                            }?.let {
                                viewModel.apply {
                                    selectedAgeRange = SearchHomeViewModel.AgeRangeChipInfo(
                                        chipId = it.id,
                                        label = it.label.orEmpty()
                                    )
                                    // The selected chip's label is also written into the log
                                    // service as the trend keyword age.
                                    logService.trendKeywordAge = it.label.orEmpty()
                                }
                            }
                        }
                    }

                    // The realtime base time is joined element by element through
                    // DecoratedStringFormatter(false), while the popular base time uses
                    // joinToCharSequenceDefault.
                    viewModel.hotBaseTime = SpannableStringBuilder().apply {
                        trend.realtime?.baseTime.orEmpty()
                            .joinTo(this, "", transform = DecoratedStringFormatter(false))
                    }
                    // Like the chips, the hot rank list is cleared and refilled in place; a null
                    // realtime rank list leaves it empty.
                    viewModel.hotRankList.apply {
                        clear()
                        addAll(trend.realtime?.keywordRanks
                            ?.mapIndexed { index, rank ->
                                TrendKeyword(
                                    index = index,
                                    rank = rank.rank ?: 0,
                                    keyword = rank.keyword ?: "",
                                    trendKeywordConfigureType = TrendKeywordConfigureType.HOTKEYWORD,
                                    trendingType = rank.diffRank?.toInt()?.let {
                                        // A null diffRank gives a null trendingType. Otherwise 3
                                        // maps to UP, -2 to DOWN and 0 to STAY; 99 is checked
                                        // first, so it becomes NEW rather than UP.
                                        when {
                                            // 99 marks a keyword new to the ranking
                                            it == 99 -> {
                                                TrendingType.NEW
                                            }
                                            it > 0 -> {
                                                TrendingType.UP
                                            }
                                            it < 0 -> {
                                                TrendingType.DOWN
                                            }
                                            else -> {
                                                TrendingType.STAY
                                            }
                                        }
                                    },
                                    viewItem = viewModel
                                )
                            } ?: emptyList())
                    }
                    // This call comes after all trend fields are set, so the unit refresh sees the
                    // new title, map, chips and hot list.
                    viewModel.updateTrendUnit(
                        index = position
                    )
                } else {
                    // Reached when either popular or realtime is null, even though the call
                    // succeeded.
                    viewModel.checkUnit(position)
                }
            }

            is Result2.Empty -> {
                viewModel.checkUnit(position)
            }

            is Result2.Failure -> {
                viewModel.checkUnit(position)
            }
        }
    }
}
