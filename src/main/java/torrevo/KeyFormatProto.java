/*
 * Defines a protobuf-lite message that carries an int key size and a nested KeyParamsProto. The
 * static setters write straight into a given instance, and getParams returns the shared
 * KeyParamsProto default when none has been stored. The protobuf runtime drives the message
 * through dynamicMethod, which supplies field metadata, new instances, builders, the default
 * instance and the parser. DEFAULT_INSTANCE is built and registered once, in the static
 * initializer, and the parser is created lazily on first request.
 */
package torrevo;

import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;
import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;
import com.google.crypto.tink.shaded.protobuf.MessageLiteOrBuilder;
import com.google.crypto.tink.shaded.protobuf.Parser;

public final class KeyFormatProto extends GeneratedMessageLite<KeyFormatProto, KeyFormatProto.KeyFormatBuilder>
    implements MessageLiteOrBuilder {
  private int keySize_;
  public static final int KEY_SIZE_FIELD_NUMBER = 1;

  private KeyParamsProto params_;
  public static final int PARAMS_FIELD_NUMBER = 2;

  public KeyFormatProto() {}

  public final GeneratedMessageLite.Builder b() {
    return newBuilderForType();
  }

  public final GeneratedMessageLite d() {
    return getDefaultInstanceForType();
  }

  @Override
  protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
    // The runtime selects the behaviour it needs through the method tag, and any tag not handled
    // here throws UnsupportedOperationException.
    switch (method) {
      case GET_MEMOIZED_IS_INITIALIZED: {
        // Every instance reports itself as initialized, and the request to store that flag is
        // ignored by returning null.
        return (byte) 1;
      }
      case SET_MEMOIZED_IS_INITIALIZED: {
        return null;
      }
      case BUILD_MESSAGE_INFO: {
          // Field names are looked up reflectively by the message info.
          Object[] objects = new Object[] {
            "keySize_",
            "params_",
            };
        String info = "";
        // The field names follow the order of their field numbers: keySize_ is 1 and params_ is 2.
        return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case NEW_MUTABLE_INSTANCE: {
        return new KeyFormatProto();
      }
      case NEW_BUILDER: {
        return new KeyFormatBuilder();
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        Parser<KeyFormatProto> parser = PARSER;
        // Double-checked locking: the first read skips the lock once a parser exists, and the
        // re-read inside the lock means only one parser is ever assigned, while the volatile field
        // makes it visible to other threads.
        if (parser == null) {
          synchronized (KeyFormatProto.class) {
            parser = PARSER;
            if (parser == null) {
              parser = new GeneratedMessageLite.b_2<>();
              PARSER = parser;
            }
          }
        }
        return parser;
      }
      default: {
        throw new UnsupportedOperationException();
      }
    }
  }

  public final int getKeySize() {
    return keySize_;
  }
  // Sets the key size to its default of 32.
  public static void setDefaultKeySize(KeyFormatProto keyFormat) {
    // The field is written on the passed instance in place, without a builder, so the change is
    // visible to anyone else holding that object.
    keyFormat.keySize_ = 32;
  }

  public static void setParams(KeyFormatProto keyFormat, KeyParamsProto params) {
    // The value is stored as given, and if it is null, getParams later falls back to the default
    // params.
    keyFormat.params_ = params;
  }
  /**
   * <pre>
   * Falls back to the default params when none are set.
   * </pre>
   */
  public final KeyParamsProto getParams() {
    KeyParamsProto result = params_;
    if (result == null) {
        return KeyParamsProto.getDefaultInstance();
    }
    return result;
  }
  public static KeyFormatBuilder newBuilder() {
    // The builder starts from DEFAULT_INSTANCE, and the cast narrows the generic builder that
    // createBuilder returns.
    return (KeyFormatBuilder) DEFAULT_INSTANCE.createBuilder();
  }

  public static KeyFormatProto parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws
      InvalidProtocolBufferException {
    // The runtime parses the bytes using DEFAULT_INSTANCE as the prototype, and malformed input
    // raises InvalidProtocolBufferException.
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }

  public static KeyFormatProto getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public final static class KeyFormatBuilder
      extends GeneratedMessageLite.Builder<KeyFormatProto, KeyFormatBuilder> implements MessageLiteOrBuilder {

    public KeyFormatBuilder() {
      super(getDefaultInstance());
    }

    public final GeneratedMessageLite S() {
      // S() returns buildPartial(), the builder's current message.
      return buildPartial();
    }

    public final GeneratedMessageLite d() {
      return getDefaultInstanceForType();
    }
  }

  private static final KeyFormatProto DEFAULT_INSTANCE;
  static {
    // This must run before dynamicMethod or newBuilder is used, because both read
    // DEFAULT_INSTANCE, and registering it lets the runtime find the default by class.
    DEFAULT_INSTANCE = new KeyFormatProto();
    GeneratedMessageLite.registerDefaultInstance(KeyFormatProto.class, DEFAULT_INSTANCE);
  }

  private static volatile Parser<KeyFormatProto> PARSER;
}
