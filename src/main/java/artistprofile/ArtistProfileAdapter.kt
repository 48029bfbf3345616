/*
 * Creates the view holders for the artist profile list, where each ArtistProfileViewType constant
 * maps to one layout and holder: the story section, the profile info section and an empty-state
 * notice.
 */
package artistprofile

import app.ui.list2.ViewTypedItem
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import artistinfo.ArtistProfileInfoViewHolder
import prinelor.ArtistProfileStoryViewHolder
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.artist.profile.view.ArtistProfileViewType
import app.ui.list2.SortedListAdapter
import app.notice.NoticeViewHolder
import app.util3.inflateView

class ArtistProfileAdapter : SortedListAdapter<ArtistProfileViewType, ViewTypedItem<ArtistProfileViewType>>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The view type int is used as an index into the enum constants, so an int outside that
        // range throws ArrayIndexOutOfBoundsException.
        val type = ArtistProfileViewType.values()[viewType]
        // Because this when is the return expression, it must cover every constant, so adding an
        // enum value will not compile until it gets a branch here.
        return when (type) {

            ArtistProfileViewType.ARTIST_PROFILE_STORY -> {
                ArtistProfileStoryViewHolder(parent.inflateView(R.layout.layout_artist_profile_story_item))
            }


            ArtistProfileViewType.ARTIST_PROFILE_INFO -> {
                ArtistProfileInfoViewHolder(parent.inflateView(R.layout.layout_artist_profile_item))
            }

            // The empty state uses the generic NoticeViewHolder with a layout that has a title.
            ArtistProfileViewType.ARTIST_PROFILE_EMPTY -> {
                NoticeViewHolder(parent.inflateView(R.layout.layout_artist_home_empty_view_with_title))
            }
        }
    }
}
