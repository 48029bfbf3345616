/*
 * A one-argument function whose kind picks the job: kind 0 handles a payment result, and any other
 * kind registers an impression observer. For payments, encodedInfo is Base64-decoded and
 * AES-decrypted with the order-number string as key. It is then flattened into a URL query, and
 * the first nested o_ordernumber is picked up along the way. The query, optionally re-encrypted,
 * goes through an insert-order use case that ends in completeOrder. target, orderNumber and order
 * mean different things per kind, so their casts hold only for the matching caller.
 */
package common.viewmodel

import android.util.Base64
import androidx.lifecycle.LifecycleOwner
import app.impression.compose.ImpressionEffect
import app.impression.compose.ImpressionLifecycleObserver
import app.logging2.AppLog
import helper.CipherUtils as AesCrypto
import helper.UrlUtils
import app.order.InsertOrderParamUseCase
import app.util.Result2
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import androidx.compose.runtime.MutableState
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import kr.zalnobex.me.idus.api.model.checkout.PaymentResponse
import kr.zalnobex.me.idus.api.model.checkout.request.ValidationOrderInfo
import kr.zalnobex.me.idus.common.enums.NetworkStatus
import kr.zalnobex.me.idus.common.exception.AppException
import kr.zalnobex.me.idus.presentation.checkout.item.payment.PaymentType
import kr.zalnobex.me.idus.presentation.checkout.view.CheckoutStringProvider
import lifecycle.json.ItemSource
import org.json.JSONObject

class PaymentResultHandler(
    val kind: Int,
    val target: Any,
    val orderNumber: Any,
    val order: Any,
) : (Any?) -> Any {
    override fun invoke(input: Any?): Any {
        return when (kind) {
            0 -> handlePaymentResult(input)
            else -> startImpressionTracking(input)
        }
    }

    private fun handlePaymentResult(input: Any?): Any {
        val viewModel = target as CalleRelViewModel
        val key = orderNumber as String
        val orderInfo = order as ValidationOrderInfo
        val result = input as Result2<*>
        val networkStatus = viewModel.networkStatus
        // Status is set to SUCCESS before branching and only Failure changes it, so an Empty
        // result leaves SUCCESS while still reporting an error.
        networkStatus.set(NetworkStatus.SUCCESS)
        when (result) {
            is Result2.Success<*> -> {
                val response = result.value as PaymentResponse
                var orderNumber = ""
                // Failures in decoding, decryption or JSON parsing are not caught here and
                // propagate out of invoke.
                val bytes = Base64.decode(response.encodedInfo ?: "", Base64.DEFAULT)
                val iv = IvParameterSpec(AesCrypto.IV)
                // The key is the order-number string's UTF-8 bytes; unless that is 16, 24 or 32
                // bytes, cipher.init throws.
                val keySpec = SecretKeySpec(key.toByteArray(charset("UTF-8")), "AES")
                val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
                cipher.init(Cipher.DECRYPT_MODE, keySpec, iv)
                val json = String(cipher.doFinal(bytes), charset("UTF-8"))
                val decryptJsonObject = JSONObject(json)

                val queryString = StringBuilder()
                val keys = decryptJsonObject.keys()

                // Joins fields as key=value with & in keys() order, so {"a":1,"b":2} yields
                // a=…&b=… with each value run through UrlUtils.encode; inside the loop key is the
                // field name, while later steps again use the cipher key.
                while (keys.hasNext()) {
                    val key = keys.next()
                    if (queryString.isNotEmpty()) {
                        queryString.append("&")
                    }
                    queryString.append(key)
                    queryString.append("=")
                    queryString.append(UrlUtils.encode(decryptJsonObject.get(key).toString()))

                    // getJSONObject throws on non-object values, which is logged and skipped, so
                    // the first object field holding a non-empty o_ordernumber sets orderNumber;
                    // if none does it stays empty.
                    if (orderNumber.isEmpty()) {
                        var orderJson: JSONObject? = null
                        try {
                            if (!key.isNullOrEmpty() && decryptJsonObject.has(key)) {
                                orderJson = decryptJsonObject.getJSONObject(key)
                            }
                        } catch (e: Exception) {
                            AppLog.logError(e)
                        }
                        if (orderJson != null) {
                            orderNumber = try {
                                if (orderJson.has("o_ordernumber")) {
                                    orderJson.getString("o_ordernumber")
                                } else {
                                    ""
                                }
                            } catch (e: Exception) {
                                AppLog.logError(e)
                                ""
                            }
                        }
                    }
                }

                val encryptOrders = queryString.toString()

                // Every branch appends &platform=android&ad_visible=1. Only a positive price with
                // the matching payment code sends orders=<URL-encoded AES_Encode(query, key)>. A
                // null paymentInfo counts as price 0, so a=1 becomes
                // a=1&platform=android&ad_visible=1.
                val orders = if ((orderInfo.paymentInfo?.paymentPrice ?: 0L) > 0L) {
                    if (PaymentType.NAVER_PAY.codeName == (orderInfo.paymentInfo?.codeName ?: "")) {
                        val encoded: String = AesCrypto.AES_Encode(encryptOrders, key)
                        val charset = Charsets.UTF_8
                        val postBytes = ("orders=" + UrlUtils.encode(encoded) + "&platform=android&ad_visible=1")
                            .toByteArray(charset)
                        String(postBytes, charset)
                    } else {
                        encryptOrders + "&platform=android&ad_visible=1"
                    }
                } else {
                    encryptOrders + "&platform=android&ad_visible=1"
                }

                // The use case is cast from orderUseCases' removeFollowArtistUseCase slot; the
                // insert runs on the io scheduler and is observed on Android's main thread.
                val insertOrderParam = viewModel.orderUseCases.removeFollowArtistUseCase as InsertOrderParamUseCase
                val onFinish = { viewModel.completeOrder(response, orderNumber, orderInfo) }
                insertOrderParam(orderNumber, orders)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .c { onFinish() }
                    .subscribe(onFinish)
            }
            is Result2.Empty<*> -> {
                viewModel.handleAppError(
                    AppException(viewModel.stringProvider.messageFor(CheckoutStringProvider.Code.FAIL_PAYMENT)),
                    false
                )
            }
            is Result2.Failure<*> -> {
                networkStatus.set(NetworkStatus.FAILURE)
                viewModel.handleAppError(result.error, false)
            }
        }
        return Unit
    }

    /**
     * input is ignored; the returned Disposer holds the same owner and the observer that was added
     * to its lifecycle.
     */
    private fun startImpressionTracking(input: Any?): Any {
        val owner = target as LifecycleOwner
        val impressionData = orderNumber as ItemSource
        val state = order as MutableState<Any?>
        val observer = ImpressionLifecycleObserver(impressionData, 0, state)
        owner.lifecycle.addObserver(observer)
        return ImpressionEffect.Disposer(owner, observer)
    }
}
