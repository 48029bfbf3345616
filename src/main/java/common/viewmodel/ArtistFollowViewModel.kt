/*
 * Holds five untyped slots that callers read back and cast. The no-argument constructor fills them
 * with observable data-binding values, and the other constructor fills them with artist data
 * holders and favorite use cases.
 */
package common.viewmodel

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.artist.ArtistApisHolder
import app.artist.ArtistDataHolder
import app.artist.RecommendApisHolder
import app.artist.product.FavoriteArtistCompletableUseCase
import app.artist.product.FavoriteArtistUseCase
import kr.zalnobex.me.idus.common.enums.NetworkStatus

// Each constructor fills the same five slots with its own values.
class ArtistFollowViewModel {
    /**
     * Typed Any so both constructors can assign unrelated types; a reader must cast to whatever
     * the running constructor stored, or get a ClassCastException.
     */
    val getFollowArtistUseCase: Any
    val getFollowArtistListUseCase: Any
    val getRecommendArtistUseCase: Any
    val addFollowArtistUseCase: Any
    val removeFollowArtistUseCase: Any

    constructor() {
        // Defaults are network status SUCCESS, two empty strings and two false flags.
        getFollowArtistUseCase = ObservableField(NetworkStatus.SUCCESS)
        getFollowArtistListUseCase = ObservableField("")
        getRecommendArtistUseCase = ObservableField("")
        addFollowArtistUseCase = ObservableBoolean(false)
        removeFollowArtistUseCase = ObservableBoolean(false)
    }

    /**
     * All slots are val, so an instance keeps what this constructor assigned.
     */
    constructor(
        getFollowArtistUseCase: ArtistDataHolder,
        getFollowArtistListUseCase: ArtistApisHolder,
        getRecommendArtistUseCase: RecommendApisHolder,
        addFollowArtistUseCase: FavoriteArtistUseCase,
        removeFollowArtistUseCase: FavoriteArtistCompletableUseCase
    ) {
        this.getFollowArtistUseCase = getFollowArtistUseCase
        this.getFollowArtistListUseCase = getFollowArtistListUseCase
        this.getRecommendArtistUseCase = getRecommendArtistUseCase
        this.addFollowArtistUseCase = addFollowArtistUseCase
        this.removeFollowArtistUseCase = removeFollowArtistUseCase
    }
}
