package health.vitark.den;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

import org.json.JSONTokener;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.WatchCommandParser;

/**
 * The start: launches MainActivity under Robolectric, then sends each line of the calls file
 * (-Dcalls, "channel method json-arguments") as a Dart call and prints its reply and every call
 * the app makes toward Dart.
 */
@RunWith(RobolectricTestRunner.class)
public class DenStart {
    @Test
    public void start() throws Exception {
        Dart dart = new Dart();
        System.out.println("MainActivity started");
        List<String> toDart = dart.activity.messenger.sentToDart;
        int shown = 0;
        // Without -Dcalls, calls.txt in the working directory is read.
        for (String line : Files.readAllLines(Paths.get(System.getProperty("calls", "calls.txt")))) {
            // At most three parts, so spaces inside the JSON arguments are kept.
            String[] parts = line.trim().split("\\s+", 3);
            // Blank lines, lines with only a channel and lines starting with # are skipped.
            if (parts.length < 2 || parts[0].startsWith("#")) {
                continue;
            }
            // JSON arguments become plain Java values before sending; a line without them sends
            // null.
            Object arguments = parts.length > 2 ? WatchCommandParser.unwrapJson(new JSONTokener(parts[2]).nextValue()) : null;
            System.out.println("> " + parts[0] + " " + parts[1] + " -> " + dart.call(parts[0], parts[1], arguments));
            // shown carries over between lines, so each outgoing call prints once, under the first
            // line after which it appears.
            for (; shown < toDart.size(); shown++) {
                System.out.println("< to Dart: " + toDart.get(shown));
            }
        }
    }
}
