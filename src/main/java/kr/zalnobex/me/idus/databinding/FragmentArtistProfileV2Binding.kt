package kr.zalnobex.me.idus.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.artist.profile.ArtistProfileViewModel
import kr.zalnobex.me.idus.R

/**
 * Binding of layout/fragment_artist_profile_v2 (the artist profile tab): a scroll view holding the comment list
 * ([topList]) and the profile list ([bottomList]). The view model is held for the layout; no view reads it.
 */
class FragmentArtistProfileV2Binding private constructor(root: View) :
    ViewDataBinding(null as DataBindingComponent?, root, 0) {

    val nestedScrollView: NestedScrollView = checkNotNull(root.findViewById<NestedScrollView>(R.id.scroll_view))
    val topList: RecyclerView = checkNotNull(root.findViewById<RecyclerView>(R.id.rv_comment))
    val bottomList: RecyclerView = checkNotNull(root.findViewById<RecyclerView>(R.id.rv_profile))

    private var dirtyFlags = 0L

    private var mItem: ArtistProfileViewModel? = null

    fun getItem(): ArtistProfileViewModel? = mItem

    fun setItem(value: ArtistProfileViewModel?) {
        mItem = value
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x1L
        }
        requestRebind()
    }

    init {
        setRootTag(root)
        invalidateAll()
    }

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        if (value !is ArtistProfileViewModel) return false
        setItem(value)
        return true
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    override fun executeBindings() {
        synchronized(this) {
            dirtyFlags = 0L
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L
        }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean = synchronized(this) { dirtyFlags != 0L }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): FragmentArtistProfileV2Binding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentArtistProfileV2Binding {
            val root = inflater.inflate(R.layout.fragment_artist_profile_v2, parent, false)
            if (attachToParent) parent?.addView(root)
            return FragmentArtistProfileV2Binding(root)
        }

        @JvmStatic
        fun bind(view: View): FragmentArtistProfileV2Binding = FragmentArtistProfileV2Binding(view)
    }
}
