package unnamed;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.media.AudioAttributes;
import android.media.RingtoneManager;
import android.net.Uri;

import health.vitark.den.R;

public final class EngineUtils {
    /** Stand-in for the generated Flutter plugin registrant: the app ships no other plugins here. */
    public static void registerPlugins(FlutterPluginBinding binding) {
    }

    /** Creates the "den_cue" channel, loud with sound and vibration, unless it exists. */
    public static void ensureCueChannel(Context context) {
        NotificationManager manager = context.getSystemService(NotificationManager.class);
        // An app cannot change an existing channel's sound or importance, so the channel is never
        // rebuilt and the user's settings last.
        if (manager.getNotificationChannel("den_cue") != null) {
            return;
        }
        NotificationChannel channel = new NotificationChannel("den_cue", context.getString(R.string.cue_channel), NotificationManager.IMPORTANCE_HIGH);
        // USAGE_ALARM plays the sound on the alarm stream.
        channel.setSound(resolveSound(context, "usual"), new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_ALARM).build());
        channel.enableVibration(true);
        manager.createNotificationChannel(channel);
    }

    /** The ringtone of a cue sound name. */
    public static Uri resolveSound(Context context, String name) {
        // Every name, "usual" included, gets the default alarm ringtone.
        return RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM);
    }
}
