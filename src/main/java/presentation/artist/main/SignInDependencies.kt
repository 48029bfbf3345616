/*
 * Holds seven dependencies in fields typed Any, filled by either of two constructors. The first
 * takes sign-in related holders and use cases; the second takes artist home, follow, share, coupon
 * and affiliate collaborators. Both store their arguments by position into the same seven fields,
 * so what a field holds depends on which constructor ran, and reading it needs a cast to that
 * type.
 */
package presentation.artist.main

import app.api.ApiServiceHolder
import app.artist.product.ArtistRepositoryHolder
import app.artist.product.FavoriteArtistUseCase
import app.artist.product.FavoriteArtistCompletableUseCase
import app.product.CouponDownloader
import affiliate.AffiliateInfoApi
import affiliate.AffiliateRequester
import kr.zalnobex.me.idus.domain.ab.AbFeatureKeyUseCase
import provider.factory.AuthTokenStore
import provider.factory.NewApisHolderE
import provider.factory.NewApisHolderF
import provider.factory.NewApisHolderG
import provider.factory.SignInUseCase
import provider.factory.SignUpRequest

class SignInDependencies {
    /**
     * Typed Any so that both constructors can assign to it; the runtime type is whatever the
     * chosen constructor passed.
     */
    val inactiveAccountInfo: Any
    val inactive: Any
    val inactiveWithKakao: Any
    val signInUseCase: Any
    val snsUserInfo: Any
    val abGroup: Any
    val postSignIn: Any

    /**
     * Parameter names and types differ here: signInUseCase takes a SignUpRequest and snsUserInfo
     * takes a SignInUseCase.
     */
    constructor(
        inactiveAccountInfo: NewApisHolderE,
        inactive: NewApisHolderF,
        inactiveWithKakao: NewApisHolderG,
        signInUseCase: SignUpRequest,
        snsUserInfo: SignInUseCase,
        abGroup: AbFeatureKeyUseCase,
        postSignIn: AuthTokenStore,
    ) {
        this.inactiveAccountInfo = inactiveAccountInfo
        this.inactive = inactive
        this.inactiveWithKakao = inactiveWithKakao
        this.signInUseCase = signInUseCase
        this.snsUserInfo = snsUserInfo
        this.abGroup = abGroup
        this.postSignIn = postSignIn
    }

    /**
     * Field names do not describe what this constructor stores; for example, inactiveAccountInfo
     * receives the ArtistRepositoryHolder and postSignIn the CouponDownloader.
     */
    constructor(
        getArtistHomeInfoUseCase: ArtistRepositoryHolder,
        addFollowArtistUseCase: FavoriteArtistUseCase,
        removeFollowArtistUseCase: FavoriteArtistCompletableUseCase,
        getArtistShareProductsUseCase: ApiServiceHolder,
        getAffiliateCouponUseCase: AffiliateRequester,
        getAffiliateTooltipMessageUseCase: AffiliateInfoApi,
        downloadCouponUseCase: CouponDownloader,
    ) {
        // Assignments follow parameter order, so the nth parameter lands in the nth declared
        // field.
        this.inactiveAccountInfo = getArtistHomeInfoUseCase
        this.inactive = addFollowArtistUseCase
        this.inactiveWithKakao = removeFollowArtistUseCase
        this.signInUseCase = getArtistShareProductsUseCase
        this.snsUserInfo = getAffiliateCouponUseCase
        this.abGroup = getAffiliateTooltipMessageUseCase
        this.postSignIn = downloadCouponUseCase
    }
}
