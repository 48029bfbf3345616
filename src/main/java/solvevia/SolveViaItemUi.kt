package solvevia

import kr.zalnobex.me.idus.presentation.solvevia.list.viewmodel.SolveViaListViewModel

/**
 * One article row of the weekly artist (SolveVia) list, as the list's load result handler
 * (app/dispatch/DispatchLambda kind 26) builds it from an api SolveViaItem: the article [id], its
 * artist ([artistId], [artistName], [profileImageUrl], [isFollowing]), [publishDate], the article
 * image, title and content, and the list's [viewModel], which receives the row's events.
 */
class SolveViaItemUi(
    @JvmField val id: String,
    @JvmField val artistId: String,
    @JvmField val artistName: String,
    @JvmField val publishDate: String,
    @JvmField val profileImageUrl: String,
    @JvmField val articleImageUrl: String,
    @JvmField val articleTitle: String,
    @JvmField val articleContent: String,
    @JvmField val viewModel: SolveViaListViewModel,
    @JvmField val isFollowing: Boolean
)
