/*
 * Starts the activity through the Dart harness and checks the cue channel: "manufacturer" answers
 * Build.MANUFACTURER, and an unknown method name yields a result flagged notImplemented.
 */
package health.vitark.den;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Build;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.PendingResult;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void startedActivityAnswersOnTheCueChannel() {
        Dart dart = new Dart();
        assertEquals(Build.MANUFACTURER, dart.cues("manufacturer", null).value);
        PendingResult unknown = dart.cues("noSuchMethod", null);
        assertTrue(unknown.notImplemented);
    }
}
