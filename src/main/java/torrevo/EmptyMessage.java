/*
 * Defines a protobuf-lite message type with no fields. A static block creates the one default
 * instance and registers it with the runtime, and the runtime then reaches everything else through
 * dynamicMethod: fresh instances, builders, the parser and the field layout. parseFrom and the
 * nested Builder both start from that default instance, so static initialization has to finish
 * before either is used.
 */
package torrevo;

import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;
import com.google.crypto.tink.shaded.protobuf.MessageLiteOrBuilder;
import com.google.crypto.tink.shaded.protobuf.Parser;
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;

public final class EmptyMessage extends GeneratedMessageLite<EmptyMessage, EmptyMessage.Builder>
    implements
    MessageLiteOrBuilder {
  private static final EmptyMessage DEFAULT_INSTANCE;
  /**
   * Created lazily by the GET_PARSER case; volatile so a parser published by one thread is seen
   * fully built by other threads.
   */
  private static volatile Parser<EmptyMessage> PARSER;

  public EmptyMessage() {
  }

  public static EmptyMessage parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }

  public static EmptyMessage getDefaultInstance() {
    return DEFAULT_INSTANCE;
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
        return new EmptyMessage();
      case NEW_BUILDER:
        return new EmptyMessage.Builder(DEFAULT_INSTANCE);
      case BUILD_MESSAGE_INFO:
        return newMessageInfo(DEFAULT_INSTANCE, "\0\0", null);
      case GET_DEFAULT_INSTANCE:
        return DEFAULT_INSTANCE;
      case GET_PARSER:
        Parser<EmptyMessage> parser = PARSER;
        if (parser == null) {
          synchronized(EmptyMessage.class) {
            // Read again under the class lock so two threads that both saw null still build only
            // one parser.
            parser = PARSER;
            if (parser == null) {
              parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
              PARSER = parser;
            }
          }
        }

        return parser;
      case GET_MEMOIZED_IS_INITIALIZED:
        // Reports the message as initialized; with no fields there is nothing required to check.
        return (byte)1;
      case SET_MEMOIZED_IS_INITIALIZED:
        return null;
      default:
        throw new UnsupportedOperationException();
    }
  }

  static {
    EmptyMessage instance = new EmptyMessage();
    DEFAULT_INSTANCE = instance;
    GeneratedMessageLite.registerDefaultInstance(EmptyMessage.class, instance);
  }

  public static final class Builder extends GeneratedMessageLite.Builder<EmptyMessage, EmptyMessage.Builder>
      implements
      MessageLiteOrBuilder {
    public final GeneratedMessageLite S() {
      return buildPartial();
    }

    public final GeneratedMessageLite d() {
      return getDefaultInstanceForType();
    }

    public Builder(EmptyMessage defaultInstance) {
      // Every builder is tied to the default instance passed in, which NEW_BUILDER supplies.
      super(defaultInstance);
    }
  }
}
