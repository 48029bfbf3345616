package adapter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.model.loadImage
import app.util3.inflateView
import kr.zalnobex.me.idus.R
import solvevia.SolveViaEvent
import solvevia.SolveViaItemUi
import weeklyartistlist.SolveViaListEvent

/**
 * The weekly artist (SolveVia) list: one article row per [SolveViaItemUi], as the list's load handler
 * builds them. The rows are replaced as a whole (clear, then addItems); a follow change only updates
 * the follow label of that artist's rows.
 */
class SolveViaAdapter : RecyclerView.Adapter<SolveViaAdapter.ArticleViewHolder>() {

    val items = ArrayList<SolveViaItemUi>()

    /** Follow states changed since the rows were built, by artist uuid; a null state is unknown. */
    private val followStates = HashMap<String, Boolean?>()

    fun clear() {
        items.clear()
        followStates.clear()
        notifyDataSetChanged()
    }

    /** Only article rows are kept; anything else in [rows] is skipped. */
    fun addItems(rows: List<Any>) {
        val start = items.size
        val added = rows.filterIsInstance<SolveViaItemUi>()
        items.addAll(added)
        notifyItemRangeInserted(start, added.size)
    }

    /** The follow label of every row of [artistUuid] shows [isFollow]; null keeps the row's own state. */
    fun updateFollow(artistUuid: String, isFollow: Boolean?) {
        followStates[artistUuid] = isFollow
        items.forEachIndexed { index, item ->
            if (item.artistId == artistUuid) notifyItemChanged(index)
        }
    }

    private fun isFollowing(item: SolveViaItemUi): Boolean =
        followStates[item.artistId] ?: item.isFollowing

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ArticleViewHolder =
        ArticleViewHolder(parent.inflateView(R.layout.item_weekly_artist_article))

    override fun onBindViewHolder(holder: ArticleViewHolder, position: Int) {
        holder.bind(items[position], isFollowing(items[position]))
    }

    class ArticleViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val artistLayout: View = view.findViewById<View>(R.id.layout_weekly_artist)!!
        private val profileImage: ImageView = view.findViewById<ImageView>(R.id.iv_weekly_artist_profile)!!
        private val artistName: TextView = view.findViewById<TextView>(R.id.tv_weekly_artist_name)!!
        private val publishDate: TextView = view.findViewById<TextView>(R.id.tv_weekly_artist_publish_date)!!
        private val follow: TextView = view.findViewById<TextView>(R.id.tv_weekly_artist_follow)!!
        private val articleImage: ImageView = view.findViewById<ImageView>(R.id.iv_weekly_artist_article)!!
        private val articleTitle: TextView = view.findViewById<TextView>(R.id.tv_weekly_artist_article_title)!!
        private val articleContent: TextView = view.findViewById<TextView>(R.id.tv_weekly_artist_article_content)!!

        fun bind(item: SolveViaItemUi, isFollowing: Boolean) {
            profileImage.loadImage(item.profileImageUrl, "center_crop", null, null, true)
            artistName.text = item.artistName
            publishDate.text = item.publishDate
            follow.setText(if (isFollowing) R.string.following else R.string.follow)
            articleImage.loadImage(item.articleImageUrl, "center_crop", null, null, false)
            articleTitle.text = item.articleTitle
            articleContent.text = item.articleContent

            // The article opens its detail page and the artist line the artist's page (the screen handles both);
            // the follow label asks the list's view model to follow or unfollow the artist.
            itemView.setOnClickListener { item.viewModel.sendEvent(SolveViaEvent.ArticleClick(item.id)) }
            artistLayout.setOnClickListener { item.viewModel.sendEvent(SolveViaEvent.ArtistClick(item.artistId)) }
            follow.setOnClickListener {
                item.viewModel.onEntityUpdated(SolveViaListEvent.Follow.Request(item.artistId, !isFollowing))
            }
        }
    }
}
