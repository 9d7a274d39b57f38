/*
 * Holds a WebView JavaScript reply proxy boundary object as a ReplyProxyBase, keeping the
 * reference passed to the constructor.
 */
package unnamed;

import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface;

public final class JsReplyProxyWrapper extends ReplyProxyBase {
    public final JsReplyProxyBoundaryInterface jsReplyProxy;

    public JsReplyProxyWrapper(JsReplyProxyBoundaryInterface jsReplyProxyBoundaryInterface) {
        this.jsReplyProxy = jsReplyProxyBoundaryInterface;
    }
}
