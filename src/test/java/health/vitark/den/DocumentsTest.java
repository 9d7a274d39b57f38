/*
 * Robolectric tests of the documents channel and of speech capture, both of which answer through
 * activity results. Each call starts a picker or recognizer activity, and the test checks that
 * activity's intent. The test then feeds a result back through ShadowActivity, serving a
 * registered content stream, and waits for the reply. While one picker is open, a second call
 * replies busy, and a cancel or failure must still reply so that the next picker can start.
 */
package health.vitark.den;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.speech.RecognizerIntent;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import unnamed.PendingResult;

@RunWith(RobolectricTestRunner.class)
public class DocumentsTest {
    private final Dart dart = new Dart();
    private final ShadowActivity activity = shadowOf(dart.activity);
    /**
     * Every picked document resolves to this uri; each test registers the stream that the content
     * resolver serves for it.
     */
    private final Uri uri = Uri.parse("content://docs/file");

    /** Answers the open picker as the system would, then waits for the save thread's reply. */
    private PendingResult pick(PendingResult result, int requestCode, int resultCode, Uri data) throws Exception {
        // Takes the pending start; its request code shows which job opened it (2401 for export,
        // 2402 for import and 2403 for image in these tests).
        ShadowActivity.IntentForResult started = activity.getNextStartedActivityForResult();
        assertEquals(requestCode, started.requestCode);
        activity.receiveResult(started.intent, resultCode, data == null ? null : new Intent().setData(data));
        // Polls for up to ten seconds, idling the looper on each turn, because the save thread
        // posts its reply asynchronously.
        for (long end = System.currentTimeMillis() + 10000; !result.replied && System.currentTimeMillis() < end; ) {
            Dart.idle();
            Thread.sleep(5);
        }
        assertTrue(result.replied);
        return result;
    }

    @Test
    public void exportWritesTheTextAndRepliesTrue() throws Exception {
        // The non-ASCII character checks that the contents are written as UTF-8.
        String text = "{\"note\":\"café\"}";
        PendingResult result = dart.documents("export", Map.of("contents", text, "filename", "den.json"));
        Intent intent = activity.peekNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, intent.getAction());
        assertEquals("den.json", intent.getStringExtra(Intent.EXTRA_TITLE));
        // While the export picker is open, another documents call replies busy.
        assertEquals("busy", dart.documents("image", null).errorCode);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        shadowOf(dart.activity.getContentResolver()).registerOutputStream(uri, out);
        assertEquals(true, pick(result, 2401, Activity.RESULT_OK, uri).value);
        assertEquals(text, out.toString("UTF-8"));
    }

    @Test
    public void importRepliesTheText() throws Exception {
        PendingResult result = dart.documents("import", null);
        assertEquals("*/*", activity.peekNextStartedActivityForResult().intent.getType());
        shadowOf(dart.activity.getContentResolver()).registerInputStream(uri,
                new ByteArrayInputStream("Den ✓".getBytes("UTF-8")));
        assertEquals("Den ✓", pick(result, 2402, Activity.RESULT_OK, uri).value);
    }

    @Test
    public void cancelsMissingContentsAndUnreadableFilesReplyWithoutBlockingTheNextPicker() throws Exception {
        // A cancel replies false for export and null for import and image, and an OK result
        // without data also replies null; each call must free the picker for the next one.
        assertEquals(false, pick(dart.documents("export", Map.of("contents", "x")), 2401, Activity.RESULT_CANCELED, null).value);
        assertNull(pick(dart.documents("import", null), 2402, Activity.RESULT_OK, null).value);
        assertNull(pick(dart.documents("image", null), 2403, Activity.RESULT_CANCELED, uri).value);
        // Export without contents fails at once with the documents error code and opens no picker.
        assertEquals("documents", dart.documents("export", Map.of()).errorCode);
        // A stream that throws on its first read makes import reply with the documents error.
        shadowOf(dart.activity.getContentResolver()).registerInputStream(uri, new InputStream() {
            @Override
            public int read() throws IOException {
                throw new IOException("unreadable");
            }
        });
        PendingResult unreadable = pick(dart.documents("import", null), 2402, Activity.RESULT_OK, uri);
        assertEquals("documents", unreadable.errorCode);
        // An unknown method replies notImplemented.
        assertTrue(dart.documents("noSuchJob", null).notImplemented);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void imageRepliesJpegFlattenedOnTheBackground() throws Exception {
        // A fully transparent 16 by 8 PNG; the JPEG reply must keep the width and paint the
        // transparent pixels an opaque background colour.
        Bitmap transparent = Bitmap.createBitmap(16, 8, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        transparent.compress(Bitmap.CompressFormat.PNG, 100, png);
        PendingResult result = dart.documents("image", null);
        assertEquals("image/*", activity.peekNextStartedActivityForResult().intent.getType());
        shadowOf(dart.activity.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(png.toByteArray()));
        byte[] jpeg = (byte[]) pick(result, 2403, Activity.RESULT_OK, uri).value;
        BitmapFactory.Options options = new BitmapFactory.Options();
        Bitmap decoded = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length, options);
        assertEquals("image/jpeg", options.outMimeType);
        assertEquals(16, decoded.getWidth());
        int pixel = decoded.getPixel(8, 4);
        // Each channel may differ from the expected background by at most 3, which allows for JPEG
        // loss, and alpha must be fully opaque.
        assertTrue(Math.abs(Color.red(pixel) - 246) < 4 && Math.abs(Color.green(pixel) - 245) < 4
                && Math.abs(Color.blue(pixel) - 241) < 4 && Color.alpha(pixel) == 255);
    }

    @Test
    public void captureSpeechRepliesTheFirstResultOrNull() throws Exception {
        PendingResult result = dart.cues("captureSpeech", Map.of("prompt", "Add what?"));
        Intent intent = activity.peekNextStartedActivityForResult().intent;
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, intent.getAction());
        assertEquals("Add what?", intent.getStringExtra(RecognizerIntent.EXTRA_PROMPT));
        // While the recognizer is open, a second capture replies busy.
        assertEquals("busy", dart.cues("captureSpeech", null).errorCode);
        ShadowActivity.IntentForResult started = activity.getNextStartedActivityForResult();
        assertEquals(1401, started.requestCode);
        // With two recognition results, only the first is replied.
        activity.receiveResult(started.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra(
                RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(List.of("buy milk", "by milk"))));
        Dart.idle();
        assertEquals("buy milk", result.value);

        PendingResult cancelled = dart.cues("captureSpeech", null);
        assertNull(pick(cancelled, 1401, Activity.RESULT_CANCELED, null).value);

        // checkActivities makes a start with no matching activity fail, so with no recognizer the
        // call replies null at once and leaves pendingSpeechResult cleared.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        PendingResult noRecognizer = dart.cues("captureSpeech", null);
        assertTrue(noRecognizer.replied);
        assertNull(noRecognizer.value);
        assertNull(dart.activity.pendingSpeechResult);
    }
}
