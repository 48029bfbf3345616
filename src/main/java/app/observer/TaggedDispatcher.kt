package app.observer

import android.os.Parcelable
import android.util.Log
import androidx.compose.ui.graphics.colorspace.Rgb
import animation.ProductIdLambda
import app.address3.AddressData
import app.artist.ResultHandler
import app.callbacks.SelroNorFunctions
import app.core.lambdas.NumberParser
import app.order.list.OrderAddressUpdater
import app.util3.setTrue
import backend.CctBackendConfig
import colorspace.DoubleTransform
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import kr.zalnobex.me.idus.api.model.order.cancel.UpdateOrderAddressRequest
import kr.zalnobex.me.idus.presentation.order.virtualaccount.view.VirtualAccountOrderActivity
import logging.Logger2
import numbers.EncoderConfig
import numbers.JsonEncoder
import payload.ResponseParser
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.URL
import java.net.UnknownHostException
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream
import com.google.firebase.encoders.EncodingException

// Callback shared by several call sites: [kind] selects the behaviour, [target] is the captured receiver.
class TaggedDispatcher(val kind: Int, val target: Any) : Object(), Consumer<Any?>,
        Function<Any, Any>, ActivityResultCallback<ActivityResult>, DoubleTransform, BiFunction<Any, Any, Any> {

    /**
     * Posts the request body as gzip-compressed JSON and maps the outcome to a CctResponse.
     * Connection and encoding failures become 500 or 400 responses instead of exceptions, but
     * failures after the body is written still throw.
     */
    @Throws(IOException::class)
    fun send(request: CctBackendConfig.CctRequest): CctBackendConfig.CctResponse {
        val cctBackendConfig = target as CctBackendConfig
        val url = request.url
        var port = Logger2.getTag("CctTransportBackend")
        // Level 4 is Log.INFO, and the check skips formatting the message when info logging is
        // off.
        if (Log.isLoggable(port, 4)) Log.i(port, String.format("Making request to: %s", *arrayOf<Any>(url)))

        val connection = url.openConnection() as HttpURLConnection
        // The connect timeout is fixed at 30000 ms, while the read timeout comes from the backend
        // config.
        connection.connectTimeout = 30000
        connection.readTimeout = cctBackendConfig.readTimeout
        connection.doOutput = true
        // Redirects are not followed here, so a 301, 302 or 307 is handed back with its Location
        // for the caller to act on.
        connection.instanceFollowRedirects = false
        connection.requestMethod = "POST"
        connection.setRequestProperty("User-Agent", "datatransport/3.1.9 android/")
        connection.setRequestProperty("Content-Encoding", "gzip")
        connection.setRequestProperty("Content-Type", "application/json")
        connection.setRequestProperty("Accept-Encoding", "gzip")

        val apiKey = request.apiKey
        // The key header is sent only when the request carries one.
        if (apiKey != null) connection.setRequestProperty("X-Goog-Api-Key", apiKey)

        // ConnectException and UnknownHostException are subclasses of IOException, so they must
        // stay ahead of the final IOException catch to be reported as 500 rather than 400.
        try {
            // The body is compressed as it is written, matching the gzip Content-Encoding header
            // set above.
            connection.outputStream.use { output ->
                GZIPOutputStream(output).use { gzip ->
                    val settingsStore = cctBackendConfig.settingsStore
                    val encoderConfig = settingsStore.encoderConfig as EncoderConfig
                    val jsonEncoder = JsonEncoder(BufferedWriter(OutputStreamWriter(gzip)), encoderConfig.indent, encoderConfig.newline, encoderConfig.separator, encoderConfig.flags)
                    jsonEncoder.encode(request.body)
                    jsonEncoder.finish()
                    // The buffered writer must be flushed before the use blocks close the gzip and
                    // connection streams, or characters left in its buffer are never compressed or
                    // sent.
                    jsonEncoder.writer.flush()
                }
            }
        } catch (connectException: ConnectException) {
            Logger2.error("CctTransportBackend", "Couldn't open connection, returning with 500", connectException)
            return CctBackendConfig.CctResponse(500, null, 0L)
        } catch (unknownHostException: UnknownHostException) {
            Logger2.error("CctTransportBackend", "Couldn't open connection, returning with 500", unknownHostException)
            return CctBackendConfig.CctResponse(500, null, 0L)
        } catch (encodingException: EncodingException) {
            Logger2.error("CctTransportBackend", "Couldn't encode request, returning with 400", encodingException)
            return CctBackendConfig.CctResponse(400, null, 0L)
        } catch (ioException: IOException) {
            Logger2.error("CctTransportBackend", "Couldn't encode request, returning with 400", ioException)
            return CctBackendConfig.CctResponse(400, null, 0L)
        }

        // Reading the status code completes the exchange, and an IOException here is not caught
        // but propagates to the caller.
        val responseCode = connection.responseCode
        port = Logger2.getTag("CctTransportBackend")
        if (Log.isLoggable(port, 4)) Log.i(port, String.format("Status Code: %d", *arrayOf<Any>(responseCode)))

        Logger2.debug(connection.getHeaderField("Content-Type"), "CctTransportBackend", "Content-Type: %s")
        Logger2.debug(connection.getHeaderField("Content-Encoding"), "CctTransportBackend", "Content-Encoding: %s")

        if (responseCode != 302 && responseCode != 301 && responseCode != 307) {
            // Any other non-200 status returns with no redirect URL and a zero wait.
            if (responseCode != 200) return CctBackendConfig.CctResponse(responseCode, null, 0L)
            connection.inputStream.use { input ->
                val gzip = if ("gzip" == connection.getHeaderField("Content-Encoding")) GZIPInputStream(input) else input
                gzip.use {
                    // Only nextRequestWaitMillis is kept from the parsed body.
                    return CctBackendConfig.CctResponse(responseCode, null, ResponseParser.parse(BufferedReader(InputStreamReader(gzip))).nextRequestWaitMillis)
                }
            }
        }
        // This is reached only for 301, 302 or 307.
        return CctBackendConfig.CctResponse(responseCode, URL(connection.getHeaderField("Location")), 0L)
    }

    /**
     * Kinds 5, 8, 16 and 20 expect a ValueHandler target and every other kind a
     * ResponseDispatcher. A target of another type fails with ClassCastException.
     */
    override fun accept(p0: Any?) {
        when (kind) {
            0    -> (target as ResponseDispatcher).invoke(p0)
            1    -> (target as ResponseDispatcher).invoke(p0)
            2    -> (target as ResponseDispatcher).invoke(p0)
            3    -> (target as ResponseDispatcher).invoke(p0)
            5    -> (target as ((Any?) -> Any?)).invoke(p0)
            6    -> (target as ResponseDispatcher).invoke(p0)
            8    -> (target as ((Any?) -> Any?)).invoke(p0)
            9    -> (target as ResponseDispatcher).invoke(p0)
            10   -> (target as ResponseDispatcher).invoke(p0)
            13   -> (target as ResponseDispatcher).invoke(p0)
            14   -> (target as ResponseDispatcher).invoke(p0)
            15   -> (target as ResponseDispatcher).invoke(p0)
            16   -> (target as ((Any?) -> Any?)).invoke(p0)
            18   -> (target as ResponseDispatcher).invoke(p0)
            19   -> (target as ResponseDispatcher).invoke(p0)
            20   -> (target as ((Any?) -> Any?)).invoke(p0)
            23   -> (target as ResponseDispatcher).invoke(p0)
            24   -> (target as ResponseDispatcher).invoke(p0)
            25   -> (target as ResponseDispatcher).invoke(p0)
            else -> (target as ResponseDispatcher).invoke(p0)
        }
    }

    /**
     * Kind 4 expects a ResponseDispatcher, and every other kind a ProductIdLambda.
     */
    override fun apply(p0: Any): Any = when (kind) {
        4    -> (target as ResponseDispatcher).invoke(p0)
        11   -> (target as ProductIdLambda).invoke(p0)
        12   -> (target as ProductIdLambda).invoke(p0)
        21   -> (target as ProductIdLambda).invoke(p0)
        else -> (target as ProductIdLambda).invoke(p0)
    }

    override fun onActivityResult(result: ActivityResult) {
        val virtualAccountOrderActivity = target as VirtualAccountOrderActivity
        // -1 is Activity.RESULT_OK. Other results, or results without extras, change nothing.
        if (result.resultCode == -1) {
            result.data?.extras?.let { bundle ->
                val addressData = bundle.getParcelable<Parcelable>("result_key_address_data") as? AddressData
                // A missing parcelable, or one that is not AddressData, gives an empty id.
                val addressId = addressData?.addressId ?: ""
                val useSafeNumber = bundle.getBoolean("result_key_use_safe_number", false)
                val viewModel = virtualAccountOrderActivity.viewModel
                // The loading flag is raised before the update request starts.
                setTrue(viewModel.loadingFlags.isLoading)
                val parseLongOrNull = NumberParser.parseLongOrNull(addressId)
                // When parsing yields null, 0 is sent as the address id.
                val updateOrderRequest = UpdateOrderAddressRequest(parseLongOrNull ?: 0L, useSafeNumber)
                (viewModel.useCase.orderAddressUpdater as OrderAddressUpdater).updateOrderAddress(viewModel.orderNumber, updateOrderRequest, viewModel.compositeDisposable, ResultHandler(6, viewModel))
            }
        }
    }

    override fun transform(w: Double): Double {
        val rgb = target as Rgb
        // The input is limited to rgb.e..rgb.f before n is applied.
        return rgb.n.transform(w.coerceIn(rgb.e, rgb.f))
    }

    override fun apply(p0: Any, p1: Any): Any = (target as SelroNorFunctions).invoke(p0, p1)
}
