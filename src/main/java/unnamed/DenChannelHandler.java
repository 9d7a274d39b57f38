/*
 * Routes calls from a platform method channel to Android services and to the app's cue, keeper,
 * block and capture stores, and also serves as a view-class matcher and a key-event reply
 * unpacker. Which role applies depends on how the instance was built: kind 4 treats target as
 * document-picker state, any other kind treats it as the MainActivity, matchesAnyClass reads it as
 * a Class array, and handleReply reads it as another handler that wraps a KeyEventSink. Calls that
 * must wait for another activity keep the channel result in a pending slot on the activity or
 * picker state, and a second request is refused while that slot is filled. Capture calls share one
 * watch inbox file in the no-backup directory, along with the static CueStore block and capture
 * stores.
 */
package unnamed;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.media.AudioAttributes;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.os.VibratorManager;
import android.util.Log;
import android.view.View;

import health.vitark.den.DenWearDataService;
import health.vitark.den.MainActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// Shared callback: matches views by class, unpacks key event replies, and dispatches
// platform channel calls according to its kind.
public final class DenChannelHandler implements ViewMatcher, MethodCallHandler, ReplyHandler {
      /**
       * Selects the branch in onMethodCall: 4 is the document picker, and every other value falls
       * into the activity branch.
       */
      public final int kind;
      /**
       * Holds an object whose type must match the role the instance is used in. Each method casts
       * it without a check, so a mismatch raises ClassCastException.
       */
      public final Object target;
      /**
       * Stores both values as given. Nothing checks that target suits kind until a method casts
       * it.
       */
      public DenChannelHandler(int kind, Object target) {
          this.kind = kind;
          this.target = target;
      }
      /**
       * Tests the view against each class in target in order and stops at the first match. An
       * empty array gives false, and so does a null view, because isInstance(null) is always
       * false.
       */
      @Override
      public boolean matchesAnyClass(View view) {
          Class<?>[] targets = (Class<?>[]) target;
          for (Class<?> targetClass : targets) {
              if (targetClass.isInstance(view)) {
                  return true;
              }
          }
          return false;
      }
      /**
       * Unwraps two levels, this handler's target and then that handler's target, to reach the
       * sink. The sink is always notified once, with false as the fallback whenever no usable
       * answer arrives.
       */
      @Override
      public void handleReply(Object reply) {
          DenChannelHandler wrapped = (DenChannelHandler) target;
          boolean handled = false;
          // A null reply counts as unhandled, so the sink still gets a call with false.
          if (reply != null) {
              try {
                  // The reply must be a JSONObject. A missing or non-boolean "handled" field
                  // throws JSONException, which is logged below, and handled stays false. A reply
                  // of another type throws ClassCastException, which this catch does not cover.
                  handled = ((JSONObject) reply).getBoolean("handled");
              } catch (JSONException ex) {
                  Log.e("KeyEventChannel", "Unable to unpack JSON message: " + ex);
              }
          }
          // This runs after the try, so the sink hears back even when unpacking failed.
          KeyEventSink sink = (KeyEventSink) wrapped.target;
          sink.onHandled(handled);
      }
      /**
       * Each branch answers result exactly once or stores it for a later answer, then returns.
       * Only unmatched names reach the shared notImplemented at the end.
       */
      @Override
      public void onMethodCall(MethodCall call, MethodResult result) {
          switch (kind) {
              default:
                  {
                      MainActivity activity = (MainActivity) target;
                      CueStore blockStore = CueStore.blockStore;
                      CueStore captureStore = CueStore.captureStore;
                      // Shared zero used as the default for missing numeric arguments and as the
                      // selfTestFiredAt answer when the ids don't match.
                      Long zero = 0L;
                      // Dereferences call, so a null call fails here with NullPointerException
                      // before any work is done.
                      call.getClass();
                      Object arguments = call.arguments;
                      String method = call.method;
                      // A null method name skips the switch and is answered with notImplemented.
                      if (method != null) {
                          // Dispatch compares string hash codes first, then confirms with equals.
                          // A different name that shares a hash fails equals, breaks out, and
                          // reaches notImplemented.
                          switch (method.hashCode()) {
                              case -2109421068:
                                  if (method.equals("startKeeper")) {
                                      // A missing durationMs counts as 0. Any non-Number value
                                      // throws ClassCastException out of the handler.
                                      Number number = (Number) call.argument("durationMs");
                                      if (number == null) {
                                          number = zero;
                                      }
                                      long longValue = number.longValue();
                                      String title = (String) call.argument("title");
                                      if (title == null) {
                                          title = "Time has passed";
                                      }
                                      // The id may be null. It is still passed on to
                                      // notificationIdFor, armKeeper and scheduleCue.
                                      String id = (String) call.argument("id");
                                      String sound = (String) call.argument("sound");
                                      if (sound == null) {
                                          sound = "usual";
                                      }
                                      // The full raw argument map is remembered only when the
                                      // channel sent a Map. Other argument shapes skip that step,
                                      // but the keeper is still armed and scheduled.
                                      Map keeperArguments = arguments instanceof Map ? (Map) arguments : null;
                                      if (keeperArguments != null) {
                                          captureStore.rememberKeeper(activity, keeperArguments);
                                      }
                                      // Clears whatever notification is showing under this id's
                                      // notification number, before a new keeper is armed and its
                                      // cue is scheduled.
                                      activity.getSystemService(NotificationManager.class).cancel(CueStore.notificationIdFor(id));
                                      // Arming comes before scheduling, and only the scheduleCue
                                      // result goes back to the caller.
                                      CueStore.armKeeper(activity, id, title, longValue);
                                      // Compared with the scheduleCue branch, this passes a fixed
                                      // 4 where that branch passes the rung, fixed text in the
                                      // title slot, and the keeper's own title in the body slot.
                                      // It also passes self-test false, true in the following
                                      // flag, and the keeper id and sound in place of the test id.
                                      Map scheduled = CueStore.scheduleCue(activity, longValue, 4, "Time has passed", title, false, true, null, id, sound, 160);
                                      result.success(scheduled);
                                      return;
                                  }
                                  break;
                              case -1969347631:
                                  // Returns the device maker string from Build as it is, with no
                                  // argument needed.
                                  if (method.equals("manufacturer")) {
                                      result.success(Build.MANUFACTURER);
                                      return;
                                  }
                                  break;
                              case -1664038537:
                                  if (method.equals("cueReadiness")) {
                                      // Ensures the cue channel exists before it is looked up. If
                                      // the lookup still returns null, the sound and
                                      // notificationVibration entries report false instead of
                                      // failing.
                                      EngineUtils.ensureCueChannel(activity);
                                      NotificationManager manager = activity.getSystemService(NotificationManager.class);
                                      NotificationChannel channel = manager.getNotificationChannel("den_cue");
                                      KeyValuePair pair = new KeyValuePair("platform", "android");
                                      Boolean notifications = CueStore.notificationsAllowed(activity);
                                      // Exact-alarm permission is reported as the AlarmManager
                                      // states it. Opening the settings page is handled separately
                                      // by requestExactAlarm.
                                      Boolean exact = activity.getSystemService(AlarmManager.class).canScheduleExactAlarms();
                                      VibratorManager vibratorManager = activity.getSystemService(VibratorManager.class);
                                      // A missing VibratorManager or default vibrator leaves this
                                      // null, so haptics reports false instead of throwing.
                                      Vibrator defaultVibrator = vibratorManager != null ? vibratorManager.getDefaultVibrator() : null;
                                      // Builds an eight-entry map. For example, with notifications
                                      // allowed but a cue channel at IMPORTANCE_LOW with a sound
                                      // set, sound is false because the importance is below
                                      // DEFAULT. fullScreen is true on any SDK below 34 without
                                      // asking the manager.
                                      Map readiness = MapBuilder.mapOf(new KeyValuePair[]{pair,
                                              new KeyValuePair("notifications", notifications),
                                              new KeyValuePair("exact", exact),
                                              new KeyValuePair("haptics", (defaultVibrator != null && defaultVibrator.hasVibrator())),
                                              new KeyValuePair("sound", (CueStore.notificationsAllowed(activity) && (channel != null && channel.getSound() != null && channel.getImportance() >= NotificationManager.IMPORTANCE_DEFAULT))),
                                              new KeyValuePair("notificationVibration", (CueStore.notificationsAllowed(activity) && channel != null && channel.shouldVibrate())),
                                              new KeyValuePair("fullScreen", (Build.VERSION.SDK_INT < 34 || manager.canUseFullScreenIntent())),
                                              new KeyValuePair("batteryExempt", activity.getSystemService(PowerManager.class).isIgnoringBatteryOptimizations(activity.getPackageName()))});
                                      result.success(readiness);
                                      return;
                                  }
                                  break;
                              case -1600160437:
                                  if (method.equals("startBlock")) {
                                      // Arguments that are not a Map are replaced by an empty map,
                                      // so the block store always receives a map.
                                      Map blockArguments = arguments instanceof Map ? (Map) arguments : null;
                                      if (blockArguments == null) {
                                          blockArguments = MapDefaults.EMPTY;
                                      }
                                      try {
                                          Map started = blockStore.startBlock(activity, blockArguments);
                                          result.success(started);
                                      } catch (Exception ex) {
                                          Map failed = Collections.singletonMap("delivery", "failed");
                                          failed.getClass();
                                          result.success(failed);
                                      }
                                      return;
                                  }
                                  break;
                              case -1592339052:
                                  if (method.equals("stopKeeper")) {
                                      // The id may be null and is passed through unchanged. The
                                      // call always answers TRUE, whatever dismissKeeper did.
                                      activity.dismissKeeper((String) call.argument("id"));
                                      result.success(Boolean.TRUE);
                                      return;
                                  }
                                  break;
                              case -1585660818:
                                  if (method.equals("hasNotifications")) {
                                      // Reports the activity's own check of cue notifications, the
                                      // same check requestNotifications uses to decide whether to
                                      // prompt.
                                      Boolean enabled = activity.areCueNotificationsEnabled();
                                      result.success(enabled);
                                      return;
                                  }
                                  break;
                              case -1373892057:
                                  if (method.equals("previewSound")) {
                                      // A missing sound name is passed as null to resolveSound,
                                      // which picks the URI used for the preview.
                                      String sound = (String) call.argument("sound");
                                      Ringtone ringtone = RingtoneManager.getRingtone(activity, EngineUtils.resolveSound(activity, sound));
                                      // A null ringtone skips both the audio setup and play, and
                                      // the call still answers TRUE.
                                      if (ringtone != null) {
                                          // The preview plays through the alarm stream and
                                          // follows alarm volume.
                                          AudioAttributes build = new AudioAttributes.Builder()
                                                  .setUsage(AudioAttributes.USAGE_ALARM)
                                                  .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                                                  .build();
                                          build.getClass();
                                          ringtone.setAudioAttributes(build);
                                      }
                                      if (ringtone != null) {
                                          // play starts playback and does not wait for it, so the
                                          // answer goes back while the sound may still be playing.
                                          ringtone.play();
                                      }
                                      result.success(Boolean.TRUE);
                                      return;
                                  }
                                  break;
                              case -1237360050:
                                  if (method.equals("setKeptTimers")) {
                                      // A missing timers list counts as empty. Timers are then
                                      // read into entries, deduplicated, and pushed to the
                                      // launcher's shortcuts.
                                      List timers = (List) call.argument("timers");
                                      if (timers == null) {
                                          timers = EmptyLists.EMPTY;
                                      }
                                      ArrayList destination = new ArrayList();
                                      Iterator it = timers.iterator();
                                      while (it.hasNext()) {
                                          Object element = it.next();
                                          // Elements that are not maps, and maps whose trimmed
                                          // name is empty, produce no entry. For example, given a
                                          // map with name "  Tea " and length " 5m", a map whose
                                          // name is only spaces, and a plain string, the loop
                                          // keeps one entry, ("Tea", "5m").
                                          Map timer = element instanceof Map ? (Map) element : null;
                                          TimerEntry timerEntry = null;
                                          if (timer != null) {
                                              Object rawName = timer.get("name");
                                              String name = rawName instanceof String ? (String) rawName : null;
                                              String trimmedName = name != null ? StringTrimmer.trim(name).toString() : null;
                                              if (trimmedName == null) {
                                                  trimmedName = "";
                                              }
                                              if (trimmedName.length() != 0) {
                                                  Object rawLength = timer.get("length");
                                                  // A missing or non-string length becomes an empty
                                                  // string, so an entry can exist with a name but no
                                                  // length.
                                                  String length = rawLength instanceof String ? (String) rawLength : null;
                                                  String trimmedLength = length != null ? StringTrimmer.trim(length).toString() : null;
                                                  if (trimmedLength == null) {
                                                      trimmedLength = "";
                                                  }
                                                  timerEntry = new TimerEntry(trimmedName, trimmedLength);
                                              }
                                          }
                                          if (timerEntry != null) {
                                              destination.add(timerEntry);
                                          }
                                      }
                                      // Drop entries whose key was already seen
                                      HashSet seen = new HashSet();
                                      // Keeps the first entry for each key in list order, so a
                                      // later duplicate never replaces an earlier one.
                                      ArrayList desired = new ArrayList();
                                      for (Object entry : destination) {
                                          if (seen.add(((TimerEntry) entry).key())) {
                                              desired.add(entry);
                                          }
                                      }
                                      // Without a ShortcutManager the whole shortcut step is
                                      // skipped, and the call still answers with a null success.
                                      ShortcutManager shortcuts = activity.getSystemService(ShortcutManager.class);
                                      if (shortcuts != null) {
                                          try {
                                              Iterable existing = shortcuts.getPinnedShortcuts();
                                              existing.getClass();
                                              // Collects the ids of the user's pinned shortcuts,
                                              // so the plan can tell which kept timers are already
                                              // pinned.
                                              ArrayList pinnedIds = new ArrayList(CollectionsKt.collectionSizeOrDefault(existing));
                                              for (ShortcutInfo info : (Iterable<ShortcutInfo>) existing) {
                                                  pinnedIds.add(info.getId());
                                              }
                                              // The plan splits the work three ways: dynamic
                                              // entries to publish, pinned entries to update, and
                                              // ids to disable. The launcher's per-activity
                                              // shortcut limit is passed in to bound it.
                                              ShortcutPlan plan = ObjectUtils.planShortcuts(shortcuts.getMaxShortcutCountPerActivity(), desired, pinnedIds);
                                              List disable = plan.disable;
                                              List dynamic = plan.dynamic;
                                              List update = plan.update;
                                              // Every id about to be published or updated is
                                              // enabled first, before setDynamicShortcuts and
                                              // updateShortcuts run.
                                              List enable = ListsKt.plus(dynamic, update);
                                              List<String> idsToEnable = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(enable));
                                              for (Object entry : enable) {
                                                  idsToEnable.add(((TimerEntry) entry).key());
                                              }
                                              // Skips the call when there is nothing to enable.
                                              if (!idsToEnable.isEmpty()) {
                                                  shortcuts.enableShortcuts(idsToEnable);
                                              }
                                              List<ShortcutInfo> dynamicShortcuts = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(dynamic));
                                              Iterator dynamicIterator = dynamic.iterator();
                                              // Ranks follow the plan's order, from 0 upward. For
                                              // three dynamic entries, they get ranks 0, 1 and 2.
                                              int rank = 0;
                                              while (dynamicIterator.hasNext()) {
                                                  Object entry = dynamicIterator.next();
                                                  int nextRank = rank + 1;
                                                  // A rank that has wrapped negative means the counter
                                                  // overflowed, and the loop stops with
                                                  // ArithmeticException instead of passing a negative
                                                  // rank.
                                                  if (rank < 0) {
                                                      throw new ArithmeticException("Index overflow has happened.");
                                                  }
                                                  dynamicShortcuts.add(ObjectUtils.shortcutFor(activity, (TimerEntry) entry, rank));
                                                  rank = nextRank;
                                              }
                                              // Replaces the full set of dynamic shortcuts, so an
                                              // empty plan list removes all of them.
                                              shortcuts.setDynamicShortcuts(dynamicShortcuts);
                                              if (!update.isEmpty()) {
                                                  List<ShortcutInfo> updated = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(update));
                                                  for (Object entry : update) {
                                                      // Updated pinned shortcuts are rebuilt with a fixed
                                                      // rank argument of 4 instead of a position.
                                                      updated.add(ObjectUtils.shortcutFor(activity, (TimerEntry) entry, 4));
                                                  }
                                                  shortcuts.updateShortcuts(updated);
                                              }
                                              if (!disable.isEmpty()) {
                                                  // Disabled pinned shortcuts stay on the launcher and
                                                  // show this message when the user taps them.
                                                  shortcuts.disableShortcuts((List<String>) disable, "This timer is no longer kept in Den.");
                                              }
                                          } catch (IllegalStateException | IllegalArgumentException e) {}
                                      }
                                      // Answers null whether or not the shortcut updates went
                                      // through. An IllegalStateException or
                                      // IllegalArgumentException above ends the shortcut steps
                                      // early with no report.
                                      result.success(null);
                                      return;
                                  }
                                  break;
                              case -948212095:
                                  if (method.equals("requestExactAlarm")) {
                                      // Settings open only while exact alarms are not yet allowed.
                                      // TRUE comes back at once, before the user decides, so the
                                      // caller must check canScheduleExact again.
                                      if (!activity.getSystemService(AlarmManager.class).canScheduleExactAlarms()) {
                                          activity.startActivity(new Intent("android.settings.REQUEST_SCHEDULE_EXACT_ALARM"));
                                      }
                                      result.success(Boolean.TRUE);
                                      return;
                                  }
                                  break;
                              case -594778730:
                                  if (method.equals("ackCaptures")) {
                                      try {
                                          // A missing ids list counts as empty. The captures are
                                          // acknowledged in the capture store first, and the watch
                                          // inbox is rewritten afterwards.
                                          List ids = (List) call.argument("ids");
                                          if (ids == null) {
                                              ids = EmptyLists.EMPTY;
                                          }
                                          captureStore.acknowledge(activity, ids);
                                          // Uses the same file name, reader and writer settings as
                                          // drainCaptures. Both must stay alike, or drain would
                                          // read what ack did not write.
                                          JsonFileStore inbox = new JsonFileStore(new File(activity.getNoBackupFilesDir(), "den-watch-inbox.json"), new ArchiveReader(4), new ArchiveWriter(3));
                                          inbox.write(new ArchiveMapper(4, ids));
                                          // The wear data service is refreshed only after both
                                          // stores are updated.
                                          DenWearDataService.Companion.refresh(activity);
                                          result.success(null);
                                      } catch (Exception ex) {
                                          result.error("capture_storage", "Saved actions could not be confirmed.", null);
                                      }
                                      return;
                                  }
                                  break;
                              case -418598728:
                                  if (method.equals("canScheduleExact")) {
                                      // Reports the current exact-alarm permission without opening
                                      // any settings.
                                      Boolean canSchedule = activity.getSystemService(AlarmManager.class).canScheduleExactAlarms();
                                      result.success(canSchedule);
                                      return;
                                  }
                                  break;
                              case -372024179:
                                  if (method.equals("openSettings")) {
                                      // Opens this app's notification settings page and answers at
                                      // once, without waiting for the user.
                                      activity.startActivity(new Intent("android.settings.APP_NOTIFICATION_SETTINGS")
                                              .putExtra("android.provider.extra.APP_PACKAGE", activity.getPackageName()));
                                      result.success(null);
                                      return;
                                  }
                                  break;
                              case -346257403:
                                  if (method.equals("drainCaptures")) {
                                      try {
                                          // Returns stored captures first, then the inbox's
                                          // pending entries in index order. For example, two
                                          // stored captures and three inbox entries give a
                                          // five-element list with the stored two first. The inbox
                                          // file is only read here. In this handler it is written
                                          // only by ackCaptures.
                                          List captures = captureStore.pendingCaptures(activity);
                                          JsonFileStore inbox = new JsonFileStore(new File(activity.getNoBackupFilesDir(), "den-watch-inbox.json"), new ArchiveReader(4), new ArchiveWriter(3));
                                          JSONObject root = (JSONObject) inbox.read();
                                          // The inbox root must hold a pending array. A missing
                                          // array or a non-object root throws, and the catch below
                                          // turns that into the capture_storage error.
                                          JSONArray pending = root.getJSONArray("pending");
                                          Iterable indices = Ranges.until(pending.length());
                                          ArrayList parsed = new ArrayList(CollectionsKt.collectionSizeOrDefault(indices));
                                          IndexIterator indexIterator = (IndexIterator) indices.iterator();
                                          while (indexIterator.hasNext) {
                                              int index = indexIterator.nextInt();
                                              // Each pending element must be a JSON object, or
                                              // getJSONObject throws and the whole drain fails.
                                              JSONObject entry = pending.getJSONObject(index);
                                              entry.getClass();
                                              parsed.add(WatchCommandParser.toMap(entry));
                                          }
                                          List combined = ListsKt.plus(captures, parsed);
                                          result.success(combined);
                                      } catch (Exception ex) {
                                          result.error("capture_storage", "Saved actions could not be reopened.", null);
                                      }
                                      return;
                                  }
                                  break;
                              case 176020508:
                                  if (method.equals("scheduleCue")) {
                                      // Defaults are a delay of 0 ms, rung 2, empty title and
                                      // body, and self-test off. The keeper-id and sound slots are
                                      // passed as null.
                                      Number number = (Number) call.argument("delayMs");
                                      if (number == null) {
                                          number = zero;
                                      }
                                      long longValue = number.longValue();
                                      Number rung = (Number) call.argument("rung");
                                      int intValue = rung != null ? rung.intValue() : 2;
                                      String rawTitle = (String) call.argument("title");
                                      String title = rawTitle != null ? rawTitle : "";
                                      String rawBody = (String) call.argument("body");
                                      String body = rawBody != null ? rawBody : "";
                                      Boolean flagValue = (Boolean) call.argument("selfTest");
                                      boolean isSelfTest = flagValue != null ? flagValue.booleanValue() : false;
                                      Map scheduled = CueStore.scheduleCue(activity, longValue, intValue, title, body, isSelfTest, false,
                                              (String) call.argument("testId"), null, null, 768);
                                      result.success(scheduled);
                                      return;
                                  }
                                  break;
                              case 453803883:
                                  if (method.equals("clearSelfTest")) {
                                      String testId = (String) call.argument("testId");
                                      // Cancels the self-test cue before recording the new test
                                      // id, so a cue from an earlier test is cancelled first.
                                      CueStore.cancelCue(activity, true, false, null, null, 28);
                                      // Stores the new test id and removes the fired time, so
                                      // selfTestFiredAt for this id answers 0 until a new fired
                                      // time is written.
                                      activity.getSharedPreferences("den", Activity.MODE_PRIVATE).edit()
                                              .putString("self_test_id", testId)
                                              .remove("self_test_fired_at")
                                              .apply();
                                      result.success(Boolean.TRUE);
                                      return;
                                  }
                                  break;
                              case 458133450:
                                  if (method.equals("requestFullScreen")) {
                                      // On SDK 34 and up, opens this app's full-screen intent
                                      // settings. Below 34 nothing opens, which matches
                                      // cueReadiness reporting fullScreen as true there, and the
                                      // call still answers TRUE.
                                      if (Build.VERSION.SDK_INT >= 34) {
                                          activity.startActivity(new Intent("android.settings.MANAGE_APP_USE_FULL_SCREEN_INTENT")
                                                  .setData(Uri.parse("package:" + activity.getPackageName())));
                                      }
                                      result.success(Boolean.TRUE);
                                      return;
                                  }
                                  break;
                              case 476295833:
                                  if (method.equals("requestNotifications")) {
                                      // Asks for the runtime permission only on SDK 33 and up, and
                                      // only while cue notifications are off. Every other case
                                      // answers with the current state.
                                      if (Build.VERSION.SDK_INT >= 33 && !activity.areCueNotificationsEnabled()) {
                                          // Only one request can be in flight. A second call while
                                          // one is pending gets FALSE at once instead of replacing
                                          // the stored result.
                                          if (activity.pendingPermissionResult != null) {
                                              result.success(Boolean.FALSE);
                                              return;
                                          }
                                          // The result is stored before the permission request
                                          // starts, and this call returns without answering. The
                                          // stored result is what 1001 is matched back to.
                                          activity.pendingPermissionResult = (PendingResult) result;
                                          activity.requestPermissions(new String[]{"android.permission.POST_NOTIFICATIONS"}, 1001);
                                          return;
                                      }
                                      Boolean enabled = activity.areCueNotificationsEnabled();
                                      result.success(enabled);
                                      return;
                                  }
                                  break;
                              case 476549465:
                                  if (method.equals("cancelCue")) {
                                      Boolean selfTest = (Boolean) call.argument("selfTest");
                                      // Self-test defaults to false. The test id may be null and
                                      // is passed through unchanged.
                                      CueStore.cancelCue(activity, selfTest != null ? selfTest.booleanValue() : false, false,
                                              (String) call.argument("testId"), null, 20);
                                      result.success(Boolean.TRUE);
                                      return;
                                  }
                                  break;
                              case 557875010:
                                  if (method.equals("isBatteryExempt")) {
                                      // Answers true when this app's package is on the
                                      // battery-optimization ignore list.
                                      Boolean batteryExempt = activity.getSystemService(PowerManager.class).isIgnoringBatteryOptimizations(activity.getPackageName());
                                      result.success(batteryExempt);
                                      return;
                                  }
                                  break;
                              case 1132548579:
                                  if (method.equals("selfTestFiredAt")) {
                                      String testId = (String) call.argument("testId");
                                      // The stored fired time is returned only when the stored
                                      // test id equals the requested one. For example, if id "a"
                                      // is stored with time 1234, asking for "a" gives 1234,
                                      // asking for "b" gives 0, and "a" after clearSelfTest gives
                                      // 0.
                                      Long firedAt = ObjectUtils.equal(activity.getSharedPreferences("den", Activity.MODE_PRIVATE).getString("self_test_id", null), testId)
                                              ? Long.valueOf(activity.getSharedPreferences("den", Activity.MODE_PRIVATE).getLong("self_test_fired_at", 0L))
                                              : zero;
                                      result.success(firedAt);
                                      return;
                                  }
                                  break;
                              case 1603108267:
                                  if (method.equals("stopBlock")) {
                                      try {
                                          // The session id may be null. Any exception from the
                                          // block store is answered as FALSE, not as a channel
                                          // error.
                                          Boolean stopped = blockStore.stopBlock(activity, (String) call.argument("sessionId"));
                                          result.success(stopped);
                                      } catch (Exception ex) {
                                          result.success(Boolean.FALSE);
                                      }
                                      return;
                                  }
                                  break;
                              case 1888372221:
                                  if (method.equals("requestBatteryExempt")) {
                                      // Opens the general battery-optimization settings list and
                                      // answers TRUE at once, without waiting for the user.
                                      activity.startActivity(new Intent("android.settings.IGNORE_BATTERY_OPTIMIZATION_SETTINGS"));
                                      result.success(Boolean.TRUE);
                                      return;
                                  }
                                  break;
                              case 1957605320:
                                  if (method.equals("captureSpeech")) {
                                      // Only one dictation at a time. A second request is refused
                                      // with a busy error while the first result is still stored.
                                      if (activity.pendingSpeechResult != null) {
                                          result.error("busy", "Den is already listening for system dictation.", null);
                                          return;
                                      }
                                      Intent intent = new Intent("android.speech.action.RECOGNIZE_SPEECH");
                                      intent.putExtra("android.speech.extra.LANGUAGE_MODEL", "free_form");
                                      String prompt = (String) call.argument("prompt");
                                      if (prompt == null) {
                                          prompt = "What do you want to add?";
                                      }
                                      intent.putExtra("android.speech.extra.PROMPT", prompt);
                                      try {
                                          // The result is stored before the activity starts, so it
                                          // is already set when the dictation outcome arrives
                                          // under request code 1401.
                                          activity.pendingSpeechResult = (PendingResult) result;
                                          activity.startActivityForResult(intent, 1401);
                                      } catch (Exception ex) {
                                          activity.pendingSpeechResult = null;
                                          result.success(null);
                                      }
                                      return;
                                  }
                                  break;
                              case 2060127635:
                                  if (method.equals("completionHaptic")) {
                                      VibratorManager vibratorManager = activity.getSystemService(VibratorManager.class);
                                      Vibrator vibrator = vibratorManager.getDefaultVibrator();
                                      if (vibrator.hasVibrator()) {
                                          // Timings alternate off and on, starting with off: 0 ms
                                          // off, a 40 ms pulse, 60 ms off, a 70 ms pulse, 60 ms
                                          // off, and a 110 ms pulse. That is three pulses over 340
                                          // ms, and -1 means the pattern plays once with no
                                          // repeat.
                                          long[] longArray = {0, 40, 60, 70, 60, 110};
                                          VibrationEffect effect = VibrationEffect.createWaveform(longArray, -1);
                                          vibrator.vibrate(effect);
                                      }
                                      result.success(Boolean.TRUE);
                                      return;
                                  }
                                  break;
                          }
                      }
                      // Reached by a null method name, an unknown name, or a name whose hash
                      // matches a case but whose text does not.
                      result.notImplemented();
                      return;
                  }
              case 4:
                  {
                      // Picker branch: the picker state holds the activity, the one pending
                      // result, and the export text until the picked document is handled.
                      DocumentPickerState state = (DocumentPickerState) target;
                      boolean image = false;
                      call.getClass();
                      Activity activity = state.activity;
                      String method = call.method;
                      if (ObjectUtils.equal(method, "export") || ObjectUtils.equal(method, "import") || ObjectUtils.equal(method, "image")) {
                          // Only one picker can be open. While a result is stored, every export,
                          // import or image call is refused with busy.
                          if (state.pendingResult != null) {
                              result.error("busy", "Finish the open file picker first.", null);
                              return;
                          } else {
                              // The result is stored before any intent is built, so the catch
                              // below must clear it again on every failure.
                              state.pendingResult = (PendingResult) result;
                              try {
                                  if (ObjectUtils.equal(method, "export")) {
                                      String contents = (String) call.argument("contents");
                                      // Export without contents throws into the catch below, so
                                      // the caller sees the file-picker error and the state is
                                      // cleared.
                                      if (contents == null) {
                                          throw new IllegalStateException("No archive supplied");
                                      } else {
                                          // The export text is kept until the user chooses where
                                          // to create the document, opened with request code 2401.
                                          state.pendingContents = contents;
                                          Intent intent = new Intent("android.intent.action.CREATE_DOCUMENT");
                                          intent.addCategory("android.intent.category.OPENABLE");
                                          intent.setType("application/json");
                                          String filename = (String) call.argument("filename");
                                          if (filename == null) {
                                              // With no filename given, the create dialog suggests
                                              // den-export.json as the title.
                                              filename = "den-export.json";
                                          }
                                          intent.putExtra("android.intent.extra.TITLE", filename);
                                          activity.startActivityForResult(intent, 2401);
                                      }
                                  } else {
                                      Intent intent = new Intent("android.intent.action.OPEN_DOCUMENT");
                                      intent.addCategory("android.intent.category.OPENABLE");
                                      // Image picking is limited to image types and uses request
                                      // code 2403. Import accepts any type and uses 2402.
                                      intent.setType(ObjectUtils.equal(method, "image") ? "image/*" : "*/*");
                                      if (ObjectUtils.equal(method, "image")) {
                                          image = true;
                                      }
                                      int requestCode = image ? 2403 : 2402;
                                      activity.startActivityForResult(intent, requestCode);
                                  }
                                  // Returns without answering. The stored pending result is the
                                  // only way the caller hears back once the picker closes.
                                  return;
                              } catch (Exception ex) {
                                  // Clears both the result and the export text, so the next picker
                                  // call is not refused as busy.
                                  state.pendingResult = null;
                                  state.pendingContents = null;
                                  result.error("documents", "The file picker could not be opened.", null);
                                  return;
                              }
                          }
                      } else {
                          // Any method other than export, import or image is answered with
                          // notImplemented and leaves the picker state untouched.
                          result.notImplemented();
                          return;
                      }
                  }
          }
      }
  }
