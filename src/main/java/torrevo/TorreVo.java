/*
 * Defines a protobuf-lite key message with an int version, the key bytes and a nested
 * KeyParamsProto. A new instance starts with empty key bytes, version 0 and no params, and
 * getParams substitutes the KeyParamsProto default while params are unset. The static helpers
 * modify a given instance directly. dynamicMethod answers the runtime's requests for metadata,
 * instances, builders, the default instance and a lazily created parser, and it relies on the
 * DEFAULT_INSTANCE registered in the static initializer.
 */
package torrevo;

import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;
import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;
import com.google.crypto.tink.shaded.protobuf.MessageLiteOrBuilder;
import com.google.crypto.tink.shaded.protobuf.Parser;

public final class TorreVo
    extends GeneratedMessageLite<TorreVo, TorreVo.TorreVoBuilder>
    implements MessageLiteOrBuilder {
  private int version_;
  public static final int VERSION_FIELD_NUMBER = 1;

  private ByteString keyValue_;
  public static final int KEY_VALUE_FIELD_NUMBER = 2;

  private KeyParamsProto params_;
  public static final int PARAMS_FIELD_NUMBER = 3;

  public TorreVo() {
    // Starting from ByteString.EMPTY means a freshly built or default key returns empty bytes
    // rather than null from getKeyValue.
    keyValue_ = ByteString.EMPTY;
  }

  public static void clearVersion(TorreVo key) {
    // Setting 0, the int default, makes the version read the same as on a new instance.
    key.version_ = 0;
  }

  public static void setKeyValue(TorreVo key, ByteString keyValue) {
    // The key bytes are stored as passed, with no check of length or content.
    key.keyValue_ = keyValue;
  }

  public static void setParams(TorreVo key, KeyParamsProto params) {
    // getClass() throws NullPointerException for null params before the assignment, so a failed
    // call leaves the old params_ untouched.
    params.getClass();
    key.params_ = params;
  }

  /**
   * b() returns newBuilderForType(), a builder for this message type.
   */
  public final GeneratedMessageLite.Builder b() {
    return newBuilderForType();
  }

  public final GeneratedMessageLite d() {
    return getDefaultInstanceForType();
  }

  @Override
  protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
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
            "version_",
            "keyValue_",
            "params_",
        };
        String info = "";
        // The names follow the order of their field numbers, version_ 1, keyValue_ 2 and params_
        // 3, so adding a field means adding its name here in the same order.
        return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case NEW_MUTABLE_INSTANCE: {
        return new TorreVo();
      }
      case NEW_BUILDER: {
        return new TorreVoBuilder();
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        Parser<TorreVo> parser = PARSER;
        // Double-checked locking: the unlocked read is the fast path, the re-read under the class
        // lock keeps two threads from both creating a parser, and the volatile field publishes the
        // result.
        if (parser == null) {
          synchronized (TorreVo.class) {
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

  /**
   * <pre>
   * Each key has a version field.
   * </pre>
   */
  public final int getVersion()
  {
    return version_;
  }

  /**
   * <pre>
   * Key data stored as a binary string.
   * </pre>
   */
  public final ByteString getKeyValue()
  {
    return keyValue_;
  }

  /**
   * <pre>
   * Falls back to the default params when none are set.
   * </pre>
   */
  public final KeyParamsProto getParams()
  {
    KeyParamsProto result = params_;
    if (result == null) {
        // With params never set, the shared default is returned, so callers can read params fields
        // without a null check.
        return KeyParamsProto.getDefaultInstance();
    }
    return result;
  }

  public static TorreVoBuilder newBuilder() {
    // The builder is created from DEFAULT_INSTANCE, and the cast narrows the generic builder type.
    return (TorreVoBuilder) DEFAULT_INSTANCE.createBuilder();
  }

  public static TorreVo parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws
      InvalidProtocolBufferException {
    // The bytes are decoded using DEFAULT_INSTANCE as the prototype, and malformed data raises
    // InvalidProtocolBufferException.
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }

  public static TorreVo getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static final TorreVo DEFAULT_INSTANCE;
  static {
    // DEFAULT_INSTANCE has to exist before dynamicMethod, newBuilder or a builder constructor uses
    // it, and registering it lets the runtime look it up by class.
    DEFAULT_INSTANCE = new TorreVo();
    GeneratedMessageLite.registerDefaultInstance(TorreVo.class, DEFAULT_INSTANCE);
  }

  public static final class TorreVoBuilder
      extends GeneratedMessageLite.Builder<TorreVo, TorreVoBuilder> implements MessageLiteOrBuilder {
    public TorreVoBuilder() {
      // Each builder starts from the shared default instance.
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

  private static volatile Parser<TorreVo> PARSER;
}
