/*
 * Binds an ArtistProfileViewModel's loading state to a profile-and-comments screen that includes a
 * bottom padding layout and a loading layout. executeBindings reads the status field and loading
 * flag from presenter.loadingState, feeding status into loadingBinding and the flag into
 * actionButton's visibility. On a full invalidation it also attaches the click callbacks and loads
 * the session user's profile image. Both click sources go through onClick, which posts a share-URL
 * selection event to the presenter. Each rebind ends by rebinding the two included layouts.
 */
package app.binding2

import android.util.SparseIntArray
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.artist.profile.ArtistProfileViewModel
import story.StoryEvent
import callback.ClickHandler as ClickCallback
import app.model.loadImage
import app.model.bindVisibility
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.common.enums.NetworkStatus
import session.UserSession

class ProfileCommentBinding private constructor(bindingComponent: DataBindingComponent, view: View, bindings: Array<Any?>) : AbstractButtonListBinding(bindingComponent, view, bindings[2] as AppCompatButton, bindings[3] as ConstraintLayout, bindings[4] as AppCompatImageView, bindings[11] as RecyclerView, bindings[7] as RecyclerView, bindings[8] as View), ClickCallback.ClickListener {

	/**
	 * mapBindings fills 12 slots: 0 and 1 are tagged roots, 5 and 6 the includes, 7 to 11 views
	 * found by id.
	 */
	constructor(bindingComponent: DataBindingComponent, view: View) : this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 12, includedLayouts, viewIdsSparseArray))

	// Dirty bits: 1 status field, 2 loading flag, 4 presenter, 8 static bindings.
	var mDirtyFlags = -1L

	init {
		bindings[9] as ConstraintLayout
		bindings[10] as AppCompatTextView
		actionButton.setTag(null)
		rootLayout.setTag(null)
		imageView.setTag(null)
		(bindings[0] as NestedScrollView).setTag(null)
		(bindings[1] as ConstraintLayout).setTag(null)
	}

	val bottomPaddingBinding = bindings[5] as LayoutArtistHomeBottomPaddingBinding

	init {
		// Registering contained bindings lets rebinding and lifecycle calls reach the included
		// layouts.
		setContainedBinding(bottomPaddingBinding)
	}

	val loadingBinding = bindings[6] as NetworkImageBinding

	init {
		setContainedBinding(loadingBinding)
		setRootTag(view)
	}

	/**
	 * Each callback forwards its clicks to onClick with source id 1 or 2.
	 */
	val firstClickListener = ClickCallback(this, 1)
	val secondClickListener = ClickCallback(this, 2)

	init {
		invalidateAll()
	}

	/**
	 * Both included bindings get the same owner as this one.
	 */
	override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
		super.setLifecycleOwner(lifecycleOwner)
		bottomPaddingBinding.setLifecycleOwner(lifecycleOwner)
		loadingBinding.setLifecycleOwner(lifecycleOwner)
	}

	override fun setPresenter(presenter: ArtistProfileViewModel?) {
		this.presenter = presenter
		synchronized(this) {
			mDirtyFlags = mDirtyFlags or 4L
		}
		notifyPropertyChanged(117)
		requestRebind()
	}

	/**
	 * Handles the status field (local field 0); only property id 0 sets bit 1.
	 */
	fun markFieldDirty(
		fieldId: Int
	): Boolean {
		if (fieldId != 0) {
			return false
		}
		synchronized(this) {
			mDirtyFlags = mDirtyFlags or 1L
		}
		return true
	}

	override fun onClick(sourceId: Int) {
		when (sourceId) {
			1 -> {
				val presenter = presenter
				if (presenter != null) {
					val shareUrl = presenter.shareUrl
					// A null shareUrl is sent as an empty string; sources 1 and 2 post the same
					// event.
					presenter.sendEvent(StoryEvent.Selected(shareUrl ?: ""))
				}
			}
			2 -> {
				val presenter = presenter
				if (presenter != null) {
					val shareUrl = presenter.shareUrl
					presenter.sendEvent(StoryEvent.Selected(shareUrl ?: ""))
				}
			}
		}
	}

	override fun executeBindings() {
		var dirtyFlags = 0L
		synchronized(this) {
			dirtyFlags = mDirtyFlags
			mDirtyFlags = 0L
		}
		var status: NetworkStatus? = null
		var loading: Boolean = false
		val presenter = presenter
		// 0xf matches any bit; e.g. with only bit 2, 2 and 0xd = 0 skips the status read while 2
		// and 0xe = 2 reads the loading flag.
		if (dirtyFlags and 0xfL != 0L) {
			val loadingState = presenter?.loadingState
			if (dirtyFlags and 0xdL != 0L) {
				val statusField = loadingState?.status
				// Ties local field 0 to this status field, so its changes call onFieldChange and
				// set bit 1.
				updateRegistration(0, statusField)
				status = if (statusField != null) (statusField.get() as NetworkStatus?) else null
			}
			if (dirtyFlags and 0xeL != 0L) {
				val loadingField = loadingState?.loading
				updateRegistration(1, loadingField)
				if (loadingField != null) {
					// Without a presenter or loading field the flag stays false.
					loading = loadingField.get()
				}
			}
		}
		if (dirtyFlags and 8L != 0L) {
			actionButton.setOnClickListener(firstClickListener)
			rootLayout.setOnClickListener(secondClickListener)
			// Creates and stores the shared UserSession instance if none exists before reading the
			// user info.
			var session = UserSession.instance
			if (session == null) {
				session = UserSession()
				UserSession.instance = session
			}
			val userInfo = UserSession.getUserInfo(session)
			imageView.loadImage(userInfo?.profileImage, null, null, null, true)
		}
		if (dirtyFlags and 0xeL != 0L) {
			actionButton.bindVisibility(loading)
		}
		if (dirtyFlags and 0xdL != 0L) {
			loadingBinding.setNetworkStatus(status)
		}
		// Included layouts rebind every pass, after their values have been pushed.
		executeBindingsOn(bottomPaddingBinding)
		executeBindingsOn(loadingBinding)
	}

	override fun hasPendingBindings(): Boolean {
		synchronized(this) {
			if (mDirtyFlags != 0L) {
				return true
			}
		}
		if (bottomPaddingBinding.hasPendingBindings()) {
			return true
		}
		if (loadingBinding.hasPendingBindings()) {
			return true
		}
		return false
	}

	/**
	 * Resets to static bit 8 only, then invalidates both included bindings so the whole tree
	 * rebinds.
	 */
	override fun invalidateAll() {
		synchronized(this) {
			mDirtyFlags = 8L
		}
		bottomPaddingBinding.invalidateAll()
		loadingBinding.invalidateAll()
		requestRebind()
	}

	override fun onFieldChange(
		localFieldId: Int,
		sender: Any?,
		fieldId: Int
	): Boolean {
		when (localFieldId) {
			0 -> {
				sender as ObservableField<*>?
				return markFieldDirty(fieldId)
			}
			1 -> {
				sender as ObservableBoolean?
				if (fieldId != 0) {
					return false
				}
				synchronized(this) {
					mDirtyFlags = mDirtyFlags or 2L
				}
				return true
			}
		}
		return false
	}

	companion object {
		private val includedLayouts = ViewDataBinding.IncludedLayouts(12).apply {
			// Both layouts are included under slot 1, at slots 5 and 6.
			setIncludes(1, arrayOf("layout_artist_home_bottom_padding", "layout_loading"), intArrayOf(5, 6), intArrayOf(R.layout.layout_artist_home_bottom_padding, R.layout.layout_loading))
		}

		val viewIdsSparseArray = SparseIntArray().apply {
			put(R.id.rv_profile, 7)
			put(R.id.v_divider, 8)
			put(R.id.cl_comment_header, 9)
			put(R.id.tv_comment_header, 10)
			put(R.id.rv_comment, 11)
		}

	}

	/** Routes a layout variable by its BR id to its setter; other ids are not this layout's. */
	override fun setVariable(variableId: Int, value: Any?): Boolean {
		when (variableId) {
			117 -> setPresenter(value as ArtistProfileViewModel?)
			else -> return false
		}
		return true
	}
}
