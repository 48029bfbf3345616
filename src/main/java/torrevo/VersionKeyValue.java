/*
 * Protobuf-lite message pairing an int version (field 1) with key bytes (field 2). Each instance
 * starts with an empty ByteString, so the getter has a non-null value before anything is set.
 * Static helpers clear the version and replace the key bytes in place on a given message. The
 * default instance registered in the static block seeds newBuilder, parseFrom and Builder, and the
 * runtime handles the rest through dynamicMethod.
 */
package torrevo;

import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;
import com.google.crypto.tink.shaded.protobuf.MessageLiteOrBuilder;
import com.google.crypto.tink.shaded.protobuf.Parser;
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;

public final class VersionKeyValue extends GeneratedMessageLite<VersionKeyValue, VersionKeyValue.Builder>
    implements
    MessageLiteOrBuilder {
  public static final int VERSION_FIELD_NUMBER = 1;
  private int version_;
  public static final int KEY_VALUE_FIELD_NUMBER = 2;
  /**
   * Set to ByteString.EMPTY by the constructor, DEFAULT_INSTANCE included.
   */
  private ByteString keyValue_;
  private static final VersionKeyValue DEFAULT_INSTANCE;
  private static volatile Parser<VersionKeyValue> PARSER;

  public VersionKeyValue() {
    // Without this the field would be null, and getKeyValue on a new or default instance would
    // return null instead of zero bytes.
    this.keyValue_ = ByteString.EMPTY;
  }

  /**
   * Sets version_ back to 0, the int default, directly on the passed message.
   */
  public static void clearVersion(VersionKeyValue message) {
    message.version_ = 0;
  }

  /**
   * Stores the given reference as it is; there is no null check, so a null passes through to
   * getKeyValue.
   */
  public static void setKeyValue(VersionKeyValue message, ByteString value) {
    message.keyValue_ = value;
  }

  public static VersionKeyValue.Builder newBuilder() {
    return (VersionKeyValue.Builder) DEFAULT_INSTANCE.createBuilder();
  }

  public static VersionKeyValue parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    // Each parse builds a new instance from DEFAULT_INSTANCE, so fields missing from the input
    // keep 0 and ByteString.EMPTY.
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }

  public static VersionKeyValue getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public final ByteString getKeyValue() {
    return this.keyValue_;
  }

  /**
   * Zero on a fresh instance and after clearVersion.
   */
  public final int getVersion() {
    return this.version_;
  }

  public final GeneratedMessageLite.Builder b() {
    return newBuilderForType();
  }

  public final GeneratedMessageLite d() {
    return getDefaultInstanceForType();
  }

  @Override
  protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE:
        return new VersionKeyValue();
      case NEW_BUILDER:
        return new VersionKeyValue.Builder();
      case BUILD_MESSAGE_INFO:
        // version_ then keyValue_, in field-number order, for the runtime's field lookup.
        Object[] objects = new Object[]{"version_", "keyValue_"};
        return newMessageInfo(DEFAULT_INSTANCE, "", objects);
      case GET_DEFAULT_INSTANCE:
        return DEFAULT_INSTANCE;
      case GET_PARSER:
        Parser<VersionKeyValue> parser = PARSER;
        // Only a caller that finds PARSER null takes the lock; later calls return the cached
        // parser.
        if (parser == null) {
          synchronized(VersionKeyValue.class) {
            parser = PARSER;
            if (parser == null) {
              parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
              PARSER = parser;
            }
          }
        }

        return parser;
      case GET_MEMOIZED_IS_INITIALIZED:
        return (byte)1;
      case SET_MEMOIZED_IS_INITIALIZED:
        return null;
      default:
        throw new UnsupportedOperationException();
    }
  }

  static {
    VersionKeyValue instance = new VersionKeyValue();
    DEFAULT_INSTANCE = instance;
    GeneratedMessageLite.registerDefaultInstance(VersionKeyValue.class, instance);
  }

  public static final class Builder extends GeneratedMessageLite.Builder<VersionKeyValue, VersionKeyValue.Builder>
      implements
      MessageLiteOrBuilder {
    public Builder() {
      super(VersionKeyValue.getDefaultInstance());
    }

    public final GeneratedMessageLite S() {
      return buildPartial();
    }

    public final GeneratedMessageLite d() {
      return getDefaultInstanceForType();
    }
  }
}
