/*
 * Protobuf-lite message with an int key size as field 1 and an int version as field 2, the reverse
 * of the numbering in VersionKeySize. As with the other messages here, a static block creates and
 * registers one default instance, and the runtime reaches construction, builders, parsing and
 * field metadata through dynamicMethod. setDefaultKeySize is the only mutator, and it writes a
 * fixed size rather than a value from the caller.
 */
package torrevo;

import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;
import com.google.crypto.tink.shaded.protobuf.MessageLiteOrBuilder;
import com.google.crypto.tink.shaded.protobuf.Parser;
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;

public final class VersionKeySizeDefault extends GeneratedMessageLite<VersionKeySizeDefault, VersionKeySizeDefault.Builder>
    implements
    MessageLiteOrBuilder {
  /**
   * Numbering differs from VersionKeySize: key size is field 1 and version is field 2.
   */
  public static final int KEY_SIZE_FIELD_NUMBER = 1;
  private int keySize_;
  public static final int VERSION_FIELD_NUMBER = 2;
  private int version_;
  private static final VersionKeySizeDefault DEFAULT_INSTANCE;
  private static volatile Parser<VersionKeySizeDefault> PARSER;

  public VersionKeySizeDefault() {
  }

  /**
   * Overwrites keySize_ in place and ignores its old value; for example, a parsed message holding
   * 32 reads 64 from getKeySize afterward. version_ is left unchanged.
   */
  public static void setDefaultKeySize(VersionKeySizeDefault message) {
    message.keySize_ = 64;
  }

  public static VersionKeySizeDefault.Builder newBuilder() {
    // The cast holds because NEW_BUILDER in dynamicMethod returns this class's Builder.
    return (VersionKeySizeDefault.Builder) DEFAULT_INSTANCE.createBuilder();
  }

  public static VersionKeySizeDefault parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    // Parses with DEFAULT_INSTANCE as the prototype; malformed bytes raise
    // InvalidProtocolBufferException.
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }

  public static VersionKeySizeDefault getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public final int getKeySize() {
    return this.keySize_;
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
        return new VersionKeySizeDefault();
      case NEW_BUILDER:
        return new VersionKeySizeDefault.Builder();
      case BUILD_MESSAGE_INFO:
        // Names follow field-number order here, keySize_ before version_, matching the constants
        // above.
        Object[] objects = new Object[]{"keySize_", "version_"};
        return newMessageInfo(DEFAULT_INSTANCE, "", objects);
      case GET_DEFAULT_INSTANCE:
        return DEFAULT_INSTANCE;
      case GET_PARSER:
        Parser<VersionKeySizeDefault> parser = PARSER;
        if (parser == null) {
          synchronized(VersionKeySizeDefault.class) {
            // The second check inside the lock keeps a racing thread from replacing a parser that
            // is already published.
            parser = PARSER;
            if (parser == null) {
              parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
              PARSER = parser;
            }
          }
        }

        return parser;
      case GET_MEMOIZED_IS_INITIALIZED:
        // Fixed value 1: the runtime treats every instance as initialized and has nothing to
        // verify.
        return (byte)1;
      case SET_MEMOIZED_IS_INITIALIZED:
        return null;
      default:
        throw new UnsupportedOperationException();
    }
  }

  static {
    VersionKeySizeDefault instance = new VersionKeySizeDefault();
    DEFAULT_INSTANCE = instance;
    GeneratedMessageLite.registerDefaultInstance(VersionKeySizeDefault.class, instance);
  }

  public static final class Builder extends GeneratedMessageLite.Builder<VersionKeySizeDefault, VersionKeySizeDefault.Builder>
      implements
      MessageLiteOrBuilder {
    public Builder() {
      super(VersionKeySizeDefault.getDefaultInstance());
    }

    public final GeneratedMessageLite S() {
      // Hands back the builder's message through buildPartial, which skips the initialization
      // check.
      return buildPartial();
    }

    public final GeneratedMessageLite d() {
      return getDefaultInstanceForType();
    }
  }
}
