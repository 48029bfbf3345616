package empty

import android.view.View
import app.home.realtime.BaseViewHolder

/**
 * Holder of the no-comments row (artist_story_detail_comments_empty_list_items); the row has no
 * data of its own.
 */
class EmptyItemViewHolder(view: View) : BaseViewHolder(view)
