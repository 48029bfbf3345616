/*
 * Turns a serialized Tink key record into a key object. It checks the type URL, parses the
 * protobuf payload with an empty extension registry and accepts only version 0. The output prefix
 * type is converted to a variant, and the raw key bytes are copied before being handed, with the
 * optional id requirement, to XChaCha20Poly1305ParametersCreator. The companion holds a separate
 * helper that creates a Retrofit service and throws NullPointerException with caller-supplied
 * messages.
 */
package app.crypto.tink

import animation.ResourceProvider
import app.di.ApiModule
import com.google.crypto.tink.Key
import com.google.crypto.tink.internal.KeyParser
import com.google.crypto.tink.internal.ProtoKeySerialization
import com.google.crypto.tink.aead.XChaCha20Poly1305Key
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException
import com.google.crypto.tink.util.Bytes
import java.security.GeneralSecurityException
import retrofit2.Retrofit

class XChaCha20Poly1305ParametersParser : KeyParser.KeyParsingFunction<ProtoKeySerialization> {
  /**
   * A wrong type URL raises IllegalArgumentException rather than GeneralSecurityException.
   * Malformed protobuf bytes are rethrown as GeneralSecurityException without the original cause,
   * and a nonzero version is rejected the same way.
   */
  @Throws(GeneralSecurityException::class)
  override fun c(serialization: ProtoKeySerialization): Key {
    if (serialization.getTypeUrl() != "type.googleapis.com/google.crypto.tink.XChaCha20Poly1305Key") {
      throw IllegalArgumentException("Wrong type URL in call to XChaCha20Poly1305Parameters.parseParameters")
    }
    return try {
      val key: XChaCha20Poly1305Key = XChaCha20Poly1305Key.parseFrom(
        serialization.getValue(),
        ExtensionRegistryLite.getEmptyRegistry()
      )
      if (key.getVersion() != 0) {
        throw GeneralSecurityException("Only version 0 keys are accepted")
      }

      XChaCha20Poly1305ParametersCreator.create(
        OutputPrefixTypeConverter.toVariant(serialization.getOutputPrefixType()),
        ResourceProvider(Bytes.copyFrom(key.getKeyValue().toByteArray())),
        serialization.getIdRequirementOrNull()
      )
    } catch (e: InvalidProtocolBufferException) {
      throw GeneralSecurityException("Parsing XChaCha20Poly1305Key failed")
    }
  }

  companion object {
    // Creates a Retrofit service, reporting null values under the names the caller passes in.
    @JvmStatic
    fun createService(
      module: ApiModule,
      retrofit: Retrofit?,
      parameterName: String,
      serviceClass: Class<*>,
      resultName: String
    ): Any {
      if (retrofit == null) throw NullPointerException(parameterName)
      return retrofit.create(serviceClass) ?: throw NullPointerException(resultName)
    }
  }
}
