/*
 * Backs the artist sponsor screen. It loads an artist's sponsors into observable UI state and
 * shows or hides a notice depending on the signed-in user. It also builds and saves a sponsor
 * order. Results reach the view two ways: sponsorState fields are set directly, while sponsor
 * lists, notices and saved orders go out through postEvent. Subscriptions from loadSponsors share
 * one CompositeDisposable, which onCleared disposes. Order building reads the current user from
 * the shared session singleton at call time.
 */
package kr.zalnobex.me.idus.presentation.artist.sponsor.viewmodel

import base.BaseViewModel

import Fc.Constants

import user.session.UserSession as UserInfoManager

import Kd.DateUtils

import N6.SponsorUiState

import Uh.SponsorOrderParams

import Vh.SponsorItem

import Wh.LogService

import Xh.ArtistSponsorEvent

import Zh.SponsorUseCaseGroup

import io.reactivex.disposables.CompositeDisposable

import java.util.Date

import kr.zalnobex.me.idus.common.enums.ImageResolution
import kr.zalnobex.me.idus.common.enums.NetworkStatus
import kr.zalnobex.me.idus.common.util.ImageUrlHelper
import kr.zalnobex.me.idus.presentation.artist.sponsor.view.ArtistSponsorActivity
import kr.zalnobex.me.idus.presentation.artist.sponsor.view.ArtistSponsorStringProvider

import org.json.JSONArray
import org.json.JSONObject

import resource.Resource

internal class ArtistSponsorViewModel(
    private val artistUuid: String,
    logService: LogService,
    private val useCaseGroup: SponsorUseCaseGroup,
    private val stringProvider: ArtistSponsorStringProvider
) : BaseViewModel() {
    /**
     * Observable fields the screen binds to; only loadSponsors writes status and emptyVisible.
     */
    val sponsorState = SponsorUiState()

    /**
     * Holds the subscriptions passed in by loadSponsors so they all end together when the view
     * model is cleared.
     */
    private val disposables = CompositeDisposable()

    init {
        initialize()
        logService.register(this)
    }

    override fun onCleared() {
        disposables.dispose()
    }

    @Suppress("TooGenericExceptionCaught")
    fun emitSponsorNotice(
        titleCode: ArtistSponsorStringProvider.Code,
        messageCode: ArtistSponsorStringProvider.Code
    ) {
        // The session is read on every call, so a login or logout between calls changes which
        // event is posted.
        val uuid = UserInfoManager.getInstance().getUserInfo()?.uuid
        // A missing or empty uuid, or the default one, counts as a guest
        val isGuest = try {
            uuid.isNullOrEmpty() || uuid == "6f5bdbca-d1ba-11e3-8577-06f4fe0000b5"
        } catch (exception: Exception) {
            // Any exception while checking is treated as a guest, so the notice stays hidden.
            true
        }
        if (isGuest) {
            postEvent(ArtistSponsorEvent.Hidden)
        } else {
            postEvent(
                ArtistSponsorEvent.Notice(
                    title = stringProvider.getString(titleCode),
                    message = stringProvider.getString(messageCode)
                )
            )
        }
    }

    /**
     * The artistUuid parameter, not the constructor field, picks which artist's sponsors are
     * fetched. Each callback maps the resource state onto status and emptyVisible.
     */
    fun loadSponsors(artistUuid: String) {
        sponsorState.status.set(NetworkStatus.LOADING)
        useCaseGroup.getSponsorsUseCase.execute(artistUuid, disposables) {
            when (it) {
                is Resource.Error -> {
                    sponsorState.emptyVisible.set(true)
                    sponsorState.status.set(NetworkStatus.FAILURE)
                }
                is Resource.Loading -> {
                    sponsorState.emptyVisible.set(true)
                    sponsorState.status.set(NetworkStatus.SUCCESS)
                }
                is Resource.Success -> {
                    // A null picture or name becomes an empty string, and a null items list
                    // becomes an empty list.
                    val sponsors = it.data.items?.map {
                        val url = it.picture?.url.orEmpty()
                        // The low-resolution URL is used when ImageUrlHelper returns one; on null
                        // the raw picture URL is used instead.
                        val resolvedUrl = ImageUrlHelper.resolveUrl(url, ImageResolution.LOW) ?: it.picture?.url.orEmpty()
                        val name = it.name.orEmpty()
                        SponsorItem(name, resolvedUrl)
                    } ?: emptyList()
                    // The list is posted only when it is non-empty; an empty result just shows the
                    // empty view.
                    if (sponsors.isEmpty()) {
                        sponsorState.emptyVisible.set(true)
                    } else {
                        sponsorState.emptyVisible.set(false)
                        postEvent(ArtistSponsorEvent.Sponsors(sponsors))
                    }

                    sponsorState.status.set(NetworkStatus.SUCCESS)
                }
            }
        }
    }

    @Suppress("TooGenericExceptionCaught")
    fun saveSponsorOrder(
        sponsorPaymentType: ArtistSponsorActivity.SponsorPaymentType,
        sponsorName: String,
        sponsorPrice: String
    ) {
        // Order number: "S_", the current time and the last four hex digits of a time based value
        val randomValue = java.lang.Long.toHexString(
            ("" + Date().time + (Math.random() + 10.0).toLong() * 100L / ((10.0 * Math.random()).toInt() + 1))
                .replace(".", "")
                .toLong()
        )
        // The order number is "S_", a 14-digit timestamp and at most four hex characters. Example:
        // with randomValue "1a2b3c4d" the suffix is "3c4d"; a value of four or fewer characters is
        // used whole.
        val orderNumber = "S_" + DateUtils.format("yyyyMMddHHmmss") +
            randomValue.substring(if (randomValue.length > 4) randomValue.length - 4 else 0)
        val paymentType = sponsorPaymentType.paymentTypeId

        // If sponsorPrice does not parse as an Int, toInt throws and the catch skips the rest of
        // the block, so username, howtopay and devicetype are left out of info.
        val jsonInfo = JSONObject()
        try {
            jsonInfo.put("ordernumber", orderNumber.toByteArray(Constants.charset).toString(Constants.charset))
            jsonInfo.put(
                "productname",
                sponsorName
                    .replace("&", "##")
                    .replace("+", "%2B")
                    .toByteArray(Constants.charset).toString(Constants.charset)
            )
            jsonInfo.put("price", sponsorPrice.toInt())
            jsonInfo.put(
                "username",
                UserInfoManager.getInstance().getUserInfo()?.nickname.orEmpty()
                    .replace("&", "##")
                    .replace("+", "%2B")
                    .toByteArray(Constants.charset).toString(Constants.charset)
            )
            jsonInfo.put("howtopay", paymentType.toByteArray(Constants.charset).toString(Constants.charset))
            jsonInfo.put("devicetype", "A".toByteArray(Constants.charset).toString(Constants.charset))
        } catch (e: Exception) {
        }
        val info = jsonInfo.toString()

        val jsonSupport = JSONObject()
        try {
            jsonSupport.put(
                "supportOrderNumber",
                orderNumber.toByteArray(Constants.charset).toString(Constants.charset)
            )
            // The artist list is serialized before insertion, so support carries a JSON array as a
            // string value rather than as a nested array.
            val supportArtistList = JSONArray()
            supportArtistList.put(artistUuid.toByteArray(Constants.charset).toString(Constants.charset))
            jsonSupport.put("supportArtistList", supportArtistList.toString())
            jsonSupport.put("supportTotalAmount", sponsorPrice.toInt())
            jsonSupport.put("howtosupport", 1)
        } catch (e: Exception) {
        }
        val support = jsonSupport.toString()

        // orderParam is null when no user is signed in. The JSON strings info and support are
        // appended as they are, after the & and + replacements made in the name fields.
        val orderParam = UserInfoManager.getInstance().getUserInfo()?.let {
            "useruuid=${it.uuid.toByteArray(Constants.charset).toString(Constants.charset)}" +
                "&username=${
                    it.nickname.replace("&", "##").replace("+", "%2B")
                        .toByteArray(Constants.charset).toString(Constants.charset)
                }" +
                "&devicetype=${"A".toByteArray(Constants.charset).toString(Constants.charset)}" +
                "&ad_visible=${1}" +
                "&info=$info" +
                "&support=$support"
        }
        val sponsorOrderParams = SponsorOrderParams(
            sponsorPaymentType = sponsorPaymentType,
            orderParam = orderParam.orEmpty(),
            orderNumber = orderNumber,
            sponsorPrice = sponsorPrice
        )

        // Without a signed-in user, or with an empty param, nothing is sent and no event is
        // posted.
        if (orderParam.isNullOrEmpty()) return

        useCaseGroup.saveSponsorOrderUseCase.execute(
            orderNumber,
            orderParam = orderParam.toByteArray(Constants.charset).toString(Constants.charset)
        ) {
            // OrderSaved carries the params built above, so the receiver gets the same order
            // number and price that were sent.
            if (it is Resource.Success || it is Resource.Loading) {
                postEvent(ArtistSponsorEvent.OrderSaved(sponsorOrderParams))
            } else if (it is Resource.Error) {
                // Failures are not reported
            }
        }
    }
}
