// Stand-in for Play services' WearableListenerService: the service the data layer hands watch messages to.
package com.google.android.gms.wearable;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class WearableListenerService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        // This gives null for every intent, while Play services returns its binder for the bind
        // action.
        return null;
    }

    /** Called with each message a paired node sends to this app. */
    public void onMessageReceived(MessageEvent event) {
    }
}
