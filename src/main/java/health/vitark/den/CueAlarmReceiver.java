/*
 * Posts the notification for a cue alarm, reading the cue's kind, ids, text, sound and rung from
 * the intent extras that CueStore.scheduleCue set. A keeper cue is dropped when no stored keeper
 * has its id, and the current self test's cue first records when it fired. The notification id is
 * CueStore.cueId, the same number the alarm used as its request code, so CueStore.notifyCueStore
 * can cancel both together. Tapping the notification opens MainActivity with an action naming the
 * cue kind.
 */
package health.vitark.den;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import java.util.Map;
import java.util.Objects;

import unnamed.CueStore;
import unnamed.EngineUtils;

/** Fires a cue that CueStore.scheduleCue set: posts its notification on "den_cue". */
public final class CueAlarmReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        boolean selfTest = intent.getBooleanExtra("selfTest", false), keeper = intent.getBooleanExtra("keeper", false);
        String testId = intent.getStringExtra("testId"), keeperId = intent.getStringExtra("keeperId");
        // Each stored keeper's "id" is compared with Objects.equals, so a null keeperId counts as
        // present only if some keeper has no id.
        if (keeper && CueStore.INSTANCE.loadKeepers(context).stream().noneMatch(kept -> Objects.equals(((Map) kept).get("id"), keeperId))) {
            return; // the keeper was stopped after its cue was set
        }
        if (selfTest && CueStore.isActiveSelfTest(context, testId)) {
            // Passing fired but not acknowledged only stamps self_test_fired_at and cancels
            // nothing, so the notification below is still posted.
            CueStore.updateSelfTest(context, false, true, null);
        }
        EngineUtils.ensureCueChannel(context);
        int id = CueStore.cueId(selfTest, keeper, keeperId);
        Intent tap = new Intent(context, MainActivity.class).putExtra("testId", testId).putExtra("keeperId", keeperId)
                .setAction(keeper ? "health.vitark.den.ACK_KEEPER" : selfTest ? "health.vitark.den.ACK_SELFTEST" : "health.vitark.den.ACK_CUE");
        PendingIntent open = PendingIntent.getActivity(context, id, tap, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationManager manager = context.getSystemService(NotificationManager.class);
        Notification.Builder builder = new Notification.Builder(context, "den_cue").setSmallIcon(R.drawable.ic_cue)
                .setContentTitle(intent.getStringExtra("title")).setContentText(intent.getStringExtra("body"))
                .setCategory(Notification.CATEGORY_ALARM).setContentIntent(open).setAutoCancel(true)
                .setSound(EngineUtils.resolveSound(context, intent.getStringExtra("sound")));
        // Rungs above the default 2 (keepers use 4) take over the screen where that is allowed.
        if (intent.getIntExtra("rung", 2) > 2 && (Build.VERSION.SDK_INT < 34 || manager.canUseFullScreenIntent())) {
            builder.setFullScreenIntent(open, true);
        }
        manager.notify(id, builder.build());
    }
}
