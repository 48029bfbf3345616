/*
 * Holds two int fields, a version and a key size, as a protobuf-lite message. The static block
 * builds and registers the default instance, and newBuilder, parseFrom, getDefaultInstance and the
 * no-argument Builder all start from it. The runtime calls back into dynamicMethod for new
 * instances, builders, the parser and field metadata. keySize_ gets a value either from parsing or
 * from the static setKeySize, which writes into an existing message.
 */
package torrevo;

import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;
import com.google.crypto.tink.shaded.protobuf.MessageLiteOrBuilder;
import com.google.crypto.tink.shaded.protobuf.Parser;
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;

public final class VersionKeySize extends GeneratedMessageLite<VersionKeySize, VersionKeySize.Builder>
    implements
    MessageLiteOrBuilder {
  /**
   * Field numbers on the wire: version is 1 and key size is 2.
   */
  public static final int VERSION_FIELD_NUMBER = 1;
  private int version_;
  public static final int KEY_SIZE_FIELD_NUMBER = 2;
  private int keySize_;
  private static final VersionKeySize DEFAULT_INSTANCE;
  private static volatile Parser<VersionKeySize> PARSER;

  public VersionKeySize() {
  }

  /**
   * Writes straight into the passed message without copying it, so every holder of that instance
   * sees the new size; a null message throws NullPointerException.
   */
  public static void setKeySize(VersionKeySize message, int value) {
    message.keySize_ = value;
  }

  public static VersionKeySize.Builder newBuilder() {
    // createBuilder goes through the NEW_BUILDER case of dynamicMethod, which is why the cast to
    // this Builder holds.
    return (VersionKeySize.Builder) DEFAULT_INSTANCE.createBuilder();
  }

  public static VersionKeySize parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }

  public static VersionKeySize getDefaultInstance() {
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
        return new VersionKeySize();
      case NEW_BUILDER:
        return new VersionKeySize.Builder();
      case BUILD_MESSAGE_INFO:
        // Field names in field-number order, version_ then keySize_, for the runtime to map fields
        // by name.
        Object[] objects = new Object[]{"version_", "keySize_"};
        return newMessageInfo(DEFAULT_INSTANCE, "", objects);
      case GET_DEFAULT_INSTANCE:
        return DEFAULT_INSTANCE;
      case GET_PARSER:
        // Double-checked lazy creation: once PARSER is set, this unlocked read is the only step
        // taken.
        Parser<VersionKeySize> parser = PARSER;
        if (parser == null) {
          synchronized(VersionKeySize.class) {
            parser = PARSER;
            if (parser == null) {
              parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
              PARSER = parser;
            }
          }
        }

        return parser;
      case GET_MEMOIZED_IS_INITIALIZED:
        // Returns 1 for every instance, which the runtime reads as already initialized.
        return (byte)1;
      case SET_MEMOIZED_IS_INITIALIZED:
        return null;
      default:
        throw new UnsupportedOperationException();
    }
  }

  static {
    VersionKeySize instance = new VersionKeySize();
    DEFAULT_INSTANCE = instance;
    GeneratedMessageLite.registerDefaultInstance(VersionKeySize.class, instance);
  }

  public static final class Builder extends GeneratedMessageLite.Builder<VersionKeySize, VersionKeySize.Builder>
      implements
      MessageLiteOrBuilder {
    public Builder() {
      // Starts each builder from the shared default instance, which the static block sets.
      super(VersionKeySize.getDefaultInstance());
    }

    public final GeneratedMessageLite S() {
      // buildPartial returns the message without the initialization check that build performs.
      return buildPartial();
    }

    public final GeneratedMessageLite d() {
      return getDefaultInstanceForType();
    }
  }
}
