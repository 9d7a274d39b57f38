// Stand-in for the Flutter engine's FlutterJNI: image header sizes, frame requests and
// "UI displayed" listeners, kept in plain Java instead of the native engine.
package io.flutter.embedding.engine;

import android.util.Size;

import io.flutter.embedding.engine.renderer.FlutterUiDisplayListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class FlutterJNI {
    /** Decoded image header sizes, by the engine's native image handle. */
    public static final Map<Long, Size> imageSizes = new HashMap<>();
    public int framesRequested;
    private final ArrayList<FlutterUiDisplayListener> uiListeners = new ArrayList<>();

    public static void nativeImageHeaderCallback(long handle, int width, int height) {
        imageSizes.put(handle, new Size(width, height));
    }

    /**
     * This only counts requests, while Flutter's FlutterJNI asks the native engine for a frame.
     */
    public void scheduleFrame() {
        framesRequested++;
    }

    public void addIsDisplayingFlutterUiListener(FlutterUiDisplayListener listener) {
        uiListeners.add(listener);
    }

    public void removeIsDisplayingFlutterUiListener(FlutterUiDisplayListener listener) {
        uiListeners.remove(listener);
    }

    /** The engine rendered its first frame. */
    public void onFirstFrame() {
        for (FlutterUiDisplayListener listener : new ArrayList<>(uiListeners)) {
            listener.onFlutterUiDisplayed();
        }
    }
}
