// Stand-in for the Flutter engine's FlutterRenderer: its JNI and whether Flutter UI is displayed.
package io.flutter.embedding.engine.renderer;

import io.flutter.embedding.engine.FlutterJNI;

public class FlutterRenderer {
    /**
     * Public here so tests can count frames; the library keeps this field private.
     */
    public final FlutterJNI flutterJNI;
    public volatile boolean isDisplayingFlutterUi;

    public FlutterRenderer(FlutterJNI jni) {
        flutterJNI = jni;
        jni.addIsDisplayingFlutterUiListener(new FlutterUiDisplayListener() {
            @Override
            public void onFlutterUiDisplayed() {
                isDisplayingFlutterUi = true;
            }

            @Override
            public void onFlutterUiNoLongerDisplayed() {
                isDisplayingFlutterUi = false;
            }
        });
    }

    public void scheduleFrame() {
        flutterJNI.scheduleFrame();
    }
}
