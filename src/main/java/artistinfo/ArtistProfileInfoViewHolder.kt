package artistinfo

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import app.artist.profile.ArtistProfileViewModel
import app.model.loadImage
import app.ui.list2.BindingViewHolder
import kr.zalnobex.me.idus.R

/**
 * The artist profile list's ARTIST_PROFILE_INFO row (artistprofile.ArtistProfileAdapter, layout_artist_profile_item):
 * a profile block of the artist ([ArtistProfileViewModel.ProfileInfoItem]) with its title, image and text; an
 * empty title or image is not shown.
 */
class ArtistProfileInfoViewHolder(view: View) : BindingViewHolder<Any, ViewDataBinding>(view) {
    override fun bind(position: Int, item: Any) {
        val block = item as? ArtistProfileViewModel.ProfileInfoItem ?: return
        itemView.findViewById<TextView>(R.id.tv_artist_profile_title)?.apply {
            text = block.title
            visibility = if (block.title.isEmpty()) View.GONE else View.VISIBLE
        }
        itemView.findViewById<ImageView>(R.id.iv_artist_profile_image)?.apply {
            visibility = if (block.imageUrl.isEmpty()) View.GONE else View.VISIBLE
            if (block.imageUrl.isNotEmpty()) loadImage(this, block.imageUrl, "center_crop", null, null, false)
        }
        itemView.findViewById<TextView>(R.id.tv_artist_profile_contents)?.text = block.contents
    }
}
