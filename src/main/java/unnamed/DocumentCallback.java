package unnamed;

/** The document picker's reply to Dart: the channel's result. */
public interface DocumentCallback extends MethodResult {
}
