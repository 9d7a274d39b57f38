/*
 * Hosts the Flutter UI and links it to native cue and keeper storage, notifications, document
 * requests and speech results. The launch intent and each new intent go through handleIntent,
 * which handles acknowledgement actions, and then handleKeptTimerIntent, which queues keeper
 * captures. Both write to CueStore and ping Dart with nativeCaptureQueued on the cue channel.
 * configureFlutterEngine creates the cues and documents channels and registers a broadcast
 * receiver, which onDestroy unregisters. Results for permission, speech and document requests wait
 * as pending results until the matching Android callback completes and clears them, and each
 * resume requests a wear data sync.
 */
package health.vitark.den;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import unnamed.ArchiveMapper;
import unnamed.CueBroadcastReceiver;
import unnamed.CueStore;
import unnamed.DenChannelHandler;
import unnamed.DocumentPickerState;
import unnamed.DocumentSaveTask;
import unnamed.EmptyLists;
import unnamed.EngineUtils;
import unnamed.FlutterActivity;
import unnamed.FlutterFragment;
import unnamed.FlutterPluginBinding;
import unnamed.KeyValuePair;
import unnamed.LazyProvider;
import unnamed.MapBuilder;
import unnamed.MethodChannel;
import unnamed.ObjectUtils;
import unnamed.PendingResult;
import unnamed.PluginContext;
import unnamed.PluginRegistrant;
import unnamed.StringTrimmer;

public final class MainActivity extends FlutterActivity {
    /**
     * Channel to Dart for cue events. It stays null until configureFlutterEngine runs, which is
     * why every use checks it first.
     */
    public MethodChannel cueChannel;
    /**
     * Kept so onDestroy can unregister the receiver that configureFlutterEngine registered.
     */
    public CueBroadcastReceiver cueReceiver;

    /**
     * Waits for request 1001. onRequestPermissionsResult clears it before answering, so each
     * result is completed at most once.
     */
    public PendingResult pendingPermissionResult;
    /**
     * Waits for request 1401 and is completed with the first recognized string or null, then
     * cleared.
     */
    public PendingResult pendingSpeechResult;

    public final String cueChannelName = "health.vitark.den/cues";

    /**
     * Source of the DocumentPickerState that both onActivityResult and the documents channel
     * handler use.
     */
    public final LazyProvider handlerProvider;

    public MainActivity() {
        this.handlerProvider = new LazyProvider(new PluginRegistrant(this));
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        DocumentPickerState handler = (DocumentPickerState) this.handlerProvider.getValue();
        handler.getClass();
        // Codes 2401 to 2403 go to the document state. The pending result and contents are cleared
        // before anything else, so a repeated callback finds no result and returns.
        if (requestCode == 2401 || requestCode == 2402 || requestCode == 2403) {
            PendingResult result = handler.pendingResult;
            if (result == null) {
                return;
            }
            String contents = handler.pendingContents;
            handler.pendingResult = null;
            handler.pendingContents = null;
            Uri data = intent != null ? intent.getData() : null;
            // Only a confirmed result with a URI starts the background save.
            if (resultCode == RESULT_OK && data != null) {
                // The save runs on a new thread so the main thread is not blocked, and
                // DocumentSaveTask is handed the result to complete.
                new Thread(new DocumentSaveTask(requestCode, handler, data, contents, result)).start();
                return;
            }
            // A cancelled 2401 request reports false, the others report null.
            result.success(requestCode == 2401 ? Boolean.FALSE : null);
        } else if (requestCode == 1401) {
            String recognized = null;
            if (resultCode == RESULT_OK && intent != null) {
                // This is the standard recognizer results extra; an empty or missing list leaves
                // recognized as null.
                List<String> results = intent.getStringArrayListExtra("android.speech.extra.RESULTS");
                if (results != null) {
                    recognized = results.isEmpty() ? null : results.get(0);
                }
            }
            PendingResult speechResult = this.pendingSpeechResult;
            if (speechResult != null) {
                speechResult.success(recognized);
            }
            // Cleared even when nothing was waiting, so a later 1401 result cannot reach an old
            // caller.
            this.pendingSpeechResult = null;
        } else {
            // Any other request code is left to FlutterActivity.
            super.onActivityResult(requestCode, resultCode, intent);
        }
    }

    /**
     * True only when app notifications are on and the "den_cue" channel is absent or its
     * importance is not IMPORTANCE_NONE.
     */
    public final boolean areCueNotificationsEnabled() {
        NotificationManager notificationManager = getSystemService(NotificationManager.class);
        if (!notificationManager.areNotificationsEnabled()) {
            return false;
        }
        NotificationChannel notificationChannel = notificationManager.getNotificationChannel("den_cue");
        return (notificationChannel == null || notificationChannel.getImportance() != NotificationManager.IMPORTANCE_NONE);
    }

    /**
     * Removes the keeper with the given id from CueStore, notifies the store and cancels the
     * keeper's notification. Loading, filtering and saving happen under the CueStore.INSTANCE
     * lock, so two dismissKeeper calls cannot interleave their load and save. Every entry whose id
     * equals keeperId is dropped, duplicates included. A null id skips the filter and saves
     * EmptyLists.INSTANCE instead.
     */
    public final void dismissKeeper(String keeperId) {
        CueStore cueStore = CueStore.INSTANCE;
        synchronized (cueStore) {
            List keepers;
            if (keeperId == null) {
                keepers = EmptyLists.INSTANCE;
            } else {
                ArrayList allKeepers = cueStore.loadKeepers(this);
                ArrayList remaining = new ArrayList<>();
                int size = allKeepers.size();
                int index = 0;
                while (index < size) {
                    Object keeper = allKeepers.get(index);
                    index++;
                    if (!ObjectUtils.areEqual(((Map) keeper).get("id"), keeperId)) {
                        remaining.add(keeper);
                    }
                }
                keepers = remaining;
            }
            CueStore.saveKeepers(this, keepers);
        }
        CueStore.notifyCueStore(this, false, true, null, keeperId, 10);
        NotificationManager notificationManager = getSystemService(NotificationManager.class);
        // Keeper notifications use an id derived from the keeper id; 4 is the shared one.
        notificationManager.cancel(keeperId == null ? 4 : (keeperId.hashCode() & 1048575) + 20000000);
    }

    /**
     * Handles notification acknowledgement actions. The string hash codes are compared first and
     * equals confirms the match, as a switch on strings does. Unknown actions and a null intent do
     * nothing.
     */
    public final void handleIntent(Intent intent) {
        CueStore cueStore = CueStore.INSTANCE;
        String action = intent != null ? intent.getAction() : null;
        if (action != null) {
            int hashCode = action.hashCode();
            if (hashCode == 210347500) {
                if (action.equals("health.vitark.den.ACK_KEEPER")) {
                    String keeperId = intent.getStringExtra("keeperId");
                    if (keeperId == null) {
                        // Without an explicit id, stop the keeper that ends soonest.
                        Iterator it = cueStore.loadKeepers(this).iterator();
                        Object soonest;
                        if (it.hasNext()) {
                            soonest = it.next();
                            if (it.hasNext()) {
                                Object endsAt = ((Map) soonest).get("endsAtMs");
                                // A missing or non-numeric endsAtMs counts as Long.MAX_VALUE, so
                                // that keeper ranks last. The strict comparison keeps the earlier
                                // entry on ties, and with no keepers keeperId stays null.
                                long soonestEndsAtMs = endsAt instanceof Number ? ((Number) endsAt).longValue() : Long.MAX_VALUE;
                                do {
                                    Object candidate = it.next();
                                    Object candidateEndsAt = ((Map) candidate).get("endsAtMs");
                                    long candidateEndsAtMs = candidateEndsAt instanceof Number ? ((Number) candidateEndsAt).longValue() : Long.MAX_VALUE;
                                    if (soonestEndsAtMs > candidateEndsAtMs) {
                                        soonest = candidate;
                                        soonestEndsAtMs = candidateEndsAtMs;
                                    }
                                } while (it.hasNext());
                            }
                        } else {
                            soonest = null;
                        }
                        Map keeper = (Map) soonest;
                        Object id = keeper != null ? keeper.get("id") : null;
                        keeperId = id instanceof String ? (String) id : null;
                    }
                    // The stop is queued even when keeperId is null. The revision is the current
                    // milliseconds times 1000, so 1000 ms becomes 1000000.
                    cueStore.queueCapture(this, MapBuilder.mapOf(new KeyValuePair("kind", "stop_keeper"), new KeyValuePair("keeperId", keeperId), new KeyValuePair("revision", Long.valueOf(System.currentTimeMillis() * 1000))));
                    dismissKeeper(keeperId);
                    MethodChannel methodChannel = this.cueChannel;
                    if (methodChannel != null) {
                        methodChannel.invokeMethod("nativeCaptureQueued", null, null);
                        return;
                    }
                    return;
                }
                return;
            }
            if (hashCode != 721138009) {
                if (hashCode != 1529671256 || !action.equals("health.vitark.den.ACK_SELFTEST")) {
                    return;
                }
            } else {
                if (action.equals("health.vitark.den.ACK_CUE")) {
                    CueStore.notifyCueStore(this, false, false, null, null, 24);
                }
                return;
            }
            // ACK_SELFTEST reaches this point; the self-test is updated only when
            // CueStore.isActiveSelfTest accepts the intent's testId.
            if (CueStore.isActiveSelfTest(this, intent.getStringExtra("testId"))) {
                CueStore.updateSelfTest(this, true, false, null);
            }
        }
    }

    /**
     * Queues a regular keeper from a START_KEPT_TIMER intent; restored is true when the activity
     * was restored from saved state.
     */
    public final void handleKeptTimerIntent(Intent intent, boolean restored) {
        Map<String, Object> map;
        String actionNameTrimmed;
        // Ignore restored activities and launches from history.
        if (ObjectUtils.areEqual(intent != null ? intent.getAction() : null, "health.vitark.den.START_KEPT_TIMER") && !restored && (intent.getFlags() & Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) == 0) {
            String name = intent.getStringExtra("name");
            // A null name becomes empty, and a name that is blank after trimming queues nothing.
            String trimmedName = (name == null || (actionNameTrimmed = StringTrimmer.trim(name).toString()) == null) ? "" : actionNameTrimmed;
            if (trimmedName.length() != 0) {
                map = MapBuilder.mapOf(new KeyValuePair("kind", "keeper_regular"), new KeyValuePair("name", trimmedName));
            } else {
                map = null;
            }
        } else {
            map = null;
        }
        if (map != null) {
            try {
                // An IllegalStateException from queueCapture drops this capture silently and skips
                // the Dart ping.
                CueStore.INSTANCE.queueCapture(this, map);
            } catch (IllegalStateException unused) {
                return;
            }
            MethodChannel methodChannel = this.cueChannel;
            if (methodChannel != null) {
                methodChannel.invokeMethod("nativeCaptureQueued", null, null);
            }
        }
    }

    /**
     * Registers plugins only when there is no Flutter fragment or its engine did not come from the
     * host. The cue channel is stored before the receiver is built, so the receiver's
     * ArchiveMapper and later intent handling use the same channel. The channel's own method
     * handler is attached last.
     */
    @Override
    public final void configureFlutterEngine(FlutterPluginBinding flutterPluginBinding) {
        PluginContext pluginContext = flutterPluginBinding.context;
        FlutterFragment flutterFragment = this.flutterFragment;
        if (flutterFragment == null) {
            flutterFragment = (FlutterFragment) getSupportFragmentManager().findFragmentByTag("flutter_fragment");
        }
        if (flutterFragment == null || !flutterFragment.delegate.engineFromHost) {
            EngineUtils.registerPlugins(flutterPluginBinding);
        }
        MethodChannel methodChannel = new MethodChannel(pluginContext.messenger, this.cueChannelName);
        this.cueChannel = methodChannel;
        new MethodChannel(pluginContext.messenger, "health.vitark.den/documents").setMethodCallHandler(new DenChannelHandler(4, (DocumentPickerState) this.handlerProvider.getValue()));
        CueBroadcastReceiver cueBroadcastReceiver = new CueBroadcastReceiver(new ArchiveMapper(1, methodChannel));
        IntentFilter intentFilter = new IntentFilter("health.vitark.den.ACTION");
        // On API 33+ the receiver must declare export.
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(cueBroadcastReceiver, intentFilter, RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(cueBroadcastReceiver, intentFilter);
        }
        this.cueReceiver = cueBroadcastReceiver;
        methodChannel.setMethodCallHandler(new DenChannelHandler(5, this));
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Both handlers run for the launching intent. A non-null bundle marks a restore, so
        // handleKeptTimerIntent skips it.
        handleIntent(getIntent());
        handleKeptTimerIntent(getIntent(), bundle != null);
    }

    @Override
    public final void onDestroy() {
        CueBroadcastReceiver cueBroadcastReceiver = this.cueReceiver;
        if (cueBroadcastReceiver != null) {
            try {
                // Any failure while unregistering, such as a receiver that was never registered,
                // is swallowed so that super.onDestroy still runs.
                unregisterReceiver(cueBroadcastReceiver);
            } catch (Throwable unused) {
            }
        }
        super.onDestroy();
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return this intent afterwards, and a new intent is never
        // treated as restored.
        setIntent(intent);
        handleIntent(intent);
        handleKeptTimerIntent(intent, false);
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1001) {
            PendingResult result = this.pendingPermissionResult;
            this.pendingPermissionResult = null;
            if (result != null) {
                // The answer is the notification state read now through
                // areCueNotificationsEnabled, not grantResults.
                result.success(Boolean.valueOf(areCueNotificationsEnabled()));
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Asks the wear data service for a sync on every resume.
        DenWearDataService.Companion.requestSync(this);
    }
}
