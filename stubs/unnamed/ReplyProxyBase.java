// Stand-in for androidx webkit's JavaScriptReplyProxy.
package unnamed;

public abstract class ReplyProxyBase {
}
