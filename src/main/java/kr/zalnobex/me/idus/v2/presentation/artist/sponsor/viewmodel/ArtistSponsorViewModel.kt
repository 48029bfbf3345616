/*
 * Holds the sponsor screen's state and turns user actions into destinations for the activity.
 * loadSponsors fetches the artist's supporters and sets the empty flag and network status.
 * showPriceLabels either asks a guest to log in or offers the price choice. saveSponsorOrderParams
 * then builds an order number and parameters, saves the order remotely and, on success, emits
 * OpenPayment with what the browser needs. Requests from loadSponsors join a CompositeDisposable
 * that is disposed in onCleared.
 */
package kr.zalnobex.me.idus.v2.presentation.artist.sponsor.viewmodel

import com.squareup.inject.assisted.Assisted
import com.squareup.inject.assisted.AssistedInject
import e4.ArtistSponsorUiState
import result.ApiResult
import io.reactivex.disposables.CompositeDisposable
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kr.zalnobex.me.idus.common.enums.ImageResolution
import kr.jalveren.iduscommon.v2.ui.enums.NetworkStatus
import kr.zalnobex.me.idus.legacy.data.api.data.sponsor.SponsorResponse
import kr.zalnobex.me.idus.v2.presentation.artist.sponsor.log.ArtistSponsorLogService
import kr.zalnobex.me.idus.presentation.artist.sponsor.view.ArtistSponsorActivity.SponsorPaymentType
import kr.zalnobex.me.idus.presentation.artist.sponsor.view.ArtistSponsorStringProvider
import kr.zalnobex.me.idus.presentation.artist.sponsor.view.ArtistSponsorStringProvider.Code
import org.json.JSONArray
import org.json.JSONObject
import ss.SponsorOrderParams
import tj.UserSession
import ts.SponsorItem
import us.ArtistSponsorDestination
import vl.BaseViewModel
import image.ImageUrlBuilder
import ws.ArtistSponsorUseCaseGroup

class ArtistSponsorViewModel @AssistedInject constructor(
    @Assisted val artistUuid: String,
    @Assisted logService: ArtistSponsorLogService,
    private val useCaseGroup: ArtistSponsorUseCaseGroup,
    private val stringProvider: ArtistSponsorStringProvider
) : BaseViewModel() {

    private val disposables = CompositeDisposable()
    val state = ArtistSponsorUiState()

    init {
        initialize()
        // Registers this view model with the log service that the activity created for the same
        // artist uuid.
        logService.observeLogs(this)
    }

    override fun onCleared() {
        disposables.dispose()
    }

    private fun setEmpty(isEmpty: Boolean) {
        state.isEmpty.set(isEmpty)
    }

    fun setTitle(artistName: String?) {
        val title = stringProvider.resolveString(Code.NAV_TITLE)
        // A non-null name is prefixed with a space, so "A" gives "A " plus the title, and the
        // activity's empty-string fallback gives the title with a leading space; only null gives
        // the bare title.
        state.title.set(artistName?.let { name -> "$name $title" } ?: title)
    }

    fun saveSponsorOrderParams(
        paymentType: SponsorPaymentType,
        donateName: String,
        donatePrice: String
    ) {
        // 서포트 제목, 가격
        val supportContent = donateName
        val supportPrice = donatePrice

        // 주문번호: "S_" + 주문 일시 + 난수 16진수 끝 4자리
        val randomHex = java.lang.Long.toHexString(
            ("" + Date().time + (Math.random() + 10.0).toLong() * 100L / ((10.0 * Math.random()).toInt() + 1))
                .replace(".", "")
                .toLong()
        )
        // If formatting fails, the date part is empty and the order number becomes "S_" followed
        // only by the hex suffix.
        val orderDate = try {
            SimpleDateFormat("yyyyMMddHHmmss", Locale.KOREA).format(Date())
        } catch (e: Exception) {
            null
        }
        // "S_" plus 14 time digits plus the last four hex digits (or all of them when there are
        // four or fewer) is normally 20 characters long.
        val supportTitle = "S_" + (orderDate ?: "") +
                randomHex.substring(if (randomHex.length > 4) randomHex.length - 4 else 0)

        // 서포트 결제를 위한 paytype
        val tempPaytype = paymentType.paymentTypeId

        // 주문서 정보 JSON
        val orderInfoJSONObj = JSONObject()
        // The puts run in order inside one try, so a price that is not an integer makes toInt
        // throw and leaves username, howtopay and devicetype out of the JSON, which is still
        // serialized; "3000" becomes the number 3000.
        try {
            orderInfoJSONObj.put(
                "ordernumber",
                supportTitle.toByteArray(Charsets.UTF_8).toString(Charsets.UTF_8)
            )
            // "&" and "+" in names are replaced so they do not break the key=value pairs joined by
            // "&" in the params string built below.
            orderInfoJSONObj.put(
                "productname",
                supportContent
                    .replace("&", "##")
                    .replace("+", "%2B")
                    .toByteArray(Charsets.UTF_8)
                    .toString(Charsets.UTF_8)
            )
            orderInfoJSONObj.put(
                "price",
                supportPrice.toInt()
            )
            orderInfoJSONObj.put(
                "username",
                (UserSession.user?.name ?: "")
                    .replace("&", "##")
                    .replace("+", "%2B")
                    .toByteArray(Charsets.UTF_8)
                    .toString(Charsets.UTF_8)
            )

            // 서포트 수단
            orderInfoJSONObj.put(
                "howtopay",
                tempPaytype.toByteArray(Charsets.UTF_8).toString(Charsets.UTF_8)
            )
            // 기기 유형 ( Android = A )
            orderInfoJSONObj.put("devicetype", "A".toByteArray(Charsets.UTF_8).toString(Charsets.UTF_8))
        } catch (e: Exception) {
        }

        val orderInfoJSONObjString = orderInfoJSONObj.toString()

        // 서포트 정보 JSON
        val supportObj = JSONObject()
        try {
            supportObj.put(
                "supportOrderNumber",
                supportTitle.toByteArray(Charsets.UTF_8).toString(Charsets.UTF_8)
            )
            val jsonArray = JSONArray()
            jsonArray.put(artistUuid.toByteArray(Charsets.UTF_8).toString(Charsets.UTF_8))
            // The array is stored as a string, so the JSON holds an escaped array text rather than
            // a nested array; a non-integer price at the next put also drops howtosupport.
            supportObj.put(
                "supportArtistList",
                jsonArray.toString()
            )
            supportObj.put("supportTotalAmount", supportPrice.toInt())
            supportObj.put("howtosupport", 1)
        } catch (e: Exception) {
        }
        val supportObjString = supportObj.toString()

        // Build Params
        val params: String? = UserSession.user?.let { user ->
            "useruuid=" + user.uuid.toByteArray(Charsets.UTF_8).toString(Charsets.UTF_8) +
                    "&username=" +
                    user.name.replace("&", "##")
                        .replace("+", "%2B")
                        .toByteArray(Charsets.UTF_8).toString(Charsets.UTF_8) +
                    "&devicetype=" +
                    "A".toByteArray(Charsets.UTF_8).toString(Charsets.UTF_8) +
                    "&ad_visible=1" +
                    "&info=" + orderInfoJSONObjString +
                    "&support=" + supportObjString
        }

        // 처리 결과 저장을 위한 DTO
        val resultModel = SponsorOrderParams(
            supportLabel = paymentType,
            params = params ?: "",
            orderNumber = supportTitle,
            selectedPrice = donatePrice
        )

        // params is null only when there is no session user; then nothing is saved and no
        // destination is emitted, so the dialog simply closes.
        if (params != null) {
            useCaseGroup.saveSponsorOrderUseCase.execute(
                supportTitle,
                params.toByteArray(Charsets.UTF_8).toString(Charsets.UTF_8)
            ) { response ->
                when (response) {
                    is ApiResult.Success, is ApiResult.NoContent -> {
                        // Success and NoContent both count as saved; a Failure emits nothing, so
                        // no payment page opens.
                        navigate(ArtistSponsorDestination.OpenPayment(resultModel))
                    }
                    is ApiResult.Failure -> {
                    }
                }
            }
        }
    }

    fun loadSponsors(artistUuid: String) {
        state.networkStatus.set(NetworkStatus.LOADING)
        useCaseGroup.getSponsorUseCase.execute(artistUuid, disposables) { response ->
            when (response) {
                is ApiResult.Success -> {
                    // Each picture URL is rebuilt at low resolution, with the raw URL as fallback
                    // when the builder returns null; null names and pictures become empty strings.
                    val sponsors = response.data.items?.map { sponsor: SponsorResponse ->
                        SponsorItem(
                            name = sponsor.name.orEmpty(),
                            picUrl = ImageUrlBuilder.build(
                                sponsor.userPicture?.picUrl.orEmpty(),
                                ImageResolution.LOW
                            ) ?: sponsor.userPicture?.picUrl.orEmpty()
                        )
                    }.orEmpty()

                    // An empty list only sets the empty flag and emits no ShowSponsors, while the
                    // network status still reports success.
                    if (sponsors.isNotEmpty()) {
                        setEmpty(false)
                        navigate(ArtistSponsorDestination.ShowSponsors(sponsors))
                    } else {
                        setEmpty(true)
                    }
                    state.networkStatus.set(NetworkStatus.SUCCESS)
                }
                is ApiResult.NoContent -> {
                    setEmpty(true)
                    state.networkStatus.set(NetworkStatus.SUCCESS)
                }
                is ApiResult.Failure -> {
                    setEmpty(true)
                    state.networkStatus.set(NetworkStatus.FAILURE)
                }
            }
        }
    }

    fun showPriceLabels(beverageLabel: Code, coffeeLabel: Code) {
        // 게스트(비로그인) 사용자인지 확인
        val userUuid = UserSession.user?.uuid
        // A user counts as a guest when there is no session user, when the uuid is empty, or when
        // it equals the one fixed uuid compared here; any exception also counts as a guest.
        val isGuest = try {
            if (userUuid != null && "" != userUuid) {
                "6f5bdbca-d1ba-11e3-8577-06f4fe0000b5" == userUuid
            } else {
                true
            }
        } catch (e: Exception) {
            true
        }
        if (isGuest) {
            navigate(ArtistSponsorDestination.RequireLogin)
            return
        }

        // The two resolved strings travel in the destination and come back through the activity's
        // dialog as the name and price passed to saveSponsorOrderParams.
        navigate(
            ArtistSponsorDestination.ShowPriceLabels(
                stringProvider.resolveString(beverageLabel),
                stringProvider.resolveString(coffeeLabel)
            )
        )
    }

    /**
     * The activity supplies the uuid and log service at runtime, while the use case group and
     * string provider are injected.
     */
    @AssistedInject.Factory
    interface Factory {
        fun create(
            artistUuid: String,
            logService: ArtistSponsorLogService
        ): ArtistSponsorViewModel
    }
}
