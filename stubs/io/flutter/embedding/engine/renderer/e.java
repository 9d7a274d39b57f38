// Stand-in for the Flutter engine's FlutterRenderer: its JNI and whether Flutter UI is displayed.
package io.flutter.embedding.engine.renderer;

import io.flutter.embedding.engine.FlutterJNI;

public class e {
    public final FlutterJNI a;
    public volatile boolean d;

    public e(FlutterJNI jni) {
        a = jni;
        jni.addIsDisplayingFlutterUiListener(new FlutterUiDisplayListener() {
            @Override
            public void onFlutterUiDisplayed() {
                d = true;
            }

            @Override
            public void onFlutterUiNoLongerDisplayed() {
                d = false;
            }
        });
    }

    public void scheduleFrame() {
        a.scheduleFrame();
    }
}
