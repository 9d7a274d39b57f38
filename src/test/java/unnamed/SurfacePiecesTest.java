/*
 * Drives surface callbacks against the plain-Java FlutterJNI and FlutterRenderer stubs. The alpha
 * callback should request a frame, drop its pending surface and unregister itself once the surface
 * exists. The surface callback should forward lifecycle events and hold an async redraw until the
 * engine reports its first frame. The header listener should report a decoded PNG's size under its
 * owner's texture handle.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.*;
import android.graphics.*;
import android.util.*;
import android.view.*;
import io.flutter.embedding.engine.*;
import io.flutter.embedding.engine.renderer.FlutterRenderer;
import java.io.*;
import java.nio.*;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class SurfacePiecesTest {
    final Context context = RuntimeEnvironment.getApplication();
    final List<Object> log = new ArrayList<>();

    @Test
    public void alphaCallback() {
        var view = new SurfaceView(context);
        var host = new SurfaceHost(new FlutterRenderer(new FlutterJNI()));
        host.pendingSurfaces.put(5, view);
        // Registering the view under id 5 lets the test see surfaceCreated remove that entry.
        var callback = new SurfaceAlphaCallback(host, view, 0.5f, new Rect(0, 0, 2, 2), 5);
        view.getHolder().addCallback(callback);
        callback.surfaceCreated(view.getHolder());
        assertEquals(1, host.renderer.flutterJNI.framesRequested);
        assertEquals(0, host.pendingSurfaces.size());
        assertTrue(shadowOf(view).getFakeSurfaceHolder().getCallbacks().isEmpty());
    }

    @Test
    public void asyncRedraw() {
        var jni = new FlutterJNI();
        FlutterRenderer renderer = new FlutterRenderer(jni);
        var holder = new SurfaceView(context).getHolder();
        var callback = new SurfaceCallback(new SurfaceListener() {
            public void surfaceCreated(SurfaceHolder h) { log.add("created"); }
            public void surfaceChanged(SurfaceHolder h, int f, int w, int ht) { log.add(w + "x" + ht); }
            public void surfaceDestroyed(SurfaceHolder h) { log.add("destroyed"); }
        }, new RenderSurface(), renderer);
        callback.surfaceCreated(holder);
        callback.surfaceChanged(holder, 1, 3, 4);
        callback.surfaceRedrawNeededAsync(holder, () -> log.add("drawn"));
        // No UI has been displayed yet, so the finish runnable is held and "drawn" is still
        // missing.
        assertEquals(List.of("created", "3x4"), log);
        jni.onFirstFrame();
        // A second first-frame signal must not run the held runnable again, so "drawn" appears
        // only once.
        jni.onFirstFrame();
        // The UI is already displayed, so this finish runnable runs before the call returns.
        callback.surfaceRedrawNeededAsync(holder, () -> log.add("at once"));
        callback.surfaceDestroyed(holder);
        assertEquals(List.of("created", "3x4", "drawn", "at once", "destroyed"), log);
    }

    @Test
    public void headerDecoded() throws Exception {
        var png = new ByteArrayOutputStream();
        Bitmap.createBitmap(3, 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        var owner = new DecodeOwner();
        owner.target = new TextureHolder(42L);
        ImageDecoder.decodeBitmap(ImageDecoder.createSource(ByteBuffer.wrap(png.toByteArray())), new HeaderDecodedListener(owner));
        // The listener reports the 3x2 header size under 42, the handle of the owner's
        // TextureHolder.
        assertEquals(new Size(3, 2), FlutterJNI.imageSizes.get(42L));
    }
}
