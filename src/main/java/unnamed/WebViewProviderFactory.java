/*
 * Declares what a WebView provider offers through the Chromium support-library boundary
 * interfaces: a provider for a given Android WebView, the supported feature names, a proxy
 * controller, statics, and a converter from webkit to compat objects.
 */
package unnamed;

import android.webkit.WebView;

import org.chromium.support_lib_boundary.ProxyControllerBoundaryInterface;
import org.chromium.support_lib_boundary.StaticsBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;
import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface;

public interface WebViewProviderFactory {
	WebViewProviderBoundaryInterface createWebView(WebView webView);

	String[] getSupportedFeatures();

	ProxyControllerBoundaryInterface getProxyController();

	StaticsBoundaryInterface getStatics();

	WebkitToCompatConverterBoundaryInterface getWebkitToCompatConverter();
}
