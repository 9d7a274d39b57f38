// Stand-in for the WebView support library's JsReplyProxyBoundaryInterface.
package org.chromium.support_lib_boundary;

/**
 * Declares no methods, unlike the support library's interface.
 */
public interface JsReplyProxyBoundaryInterface {
}
