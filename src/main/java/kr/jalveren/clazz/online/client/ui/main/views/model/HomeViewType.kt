package kr.jalveren.clazz.online.client.ui.main.views.model

import androidx.annotation.StringRes
import kr.zalnobex.me.idus.R

/**
 * The sections of the online class home, in the default order (the order of the server's list
 * types). title is the section's default title resource; banners and shortcuts have none.
 */
enum class HomeViewType(@StringRes val title: Int?) {
    MainBanner(null),
    ShortCut(null),
    MyClass(R.string.online_home_title_my_class),
    OneDay(R.string.online_home_title_one_day),
    Trend(R.string.online_home_title_trend),
    NewOpen(R.string.online_home_title_new_open),
    Favorite(R.string.online_home_title_favorite),
    Standby(R.string.online_home_title_standby),
    LineBanner(null),
    Research(R.string.online_home_title_research),
    BestReview(R.string.online_home_title_best_review),
    AllClass(R.string.online_home_title_all_class),
}
