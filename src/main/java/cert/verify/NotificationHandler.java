/*
 * Android Handler that reacts only to message 1. It checks API availability again against
 * ClientVersion.minimum, and for status codes 1, 2, 3 or 9 it shows a notification, attaching a
 * resolution PendingIntent when one exists. It keeps the application context so the handler does
 * not hold on to an activity.
 */
package cert.verify;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import base.BaseHandler;
import compat.PendingIntentFlags;

public final class NotificationHandler extends BaseHandler {
    public final ApiAvailability availability;
    public final Context appContext;

    public NotificationHandler(ApiAvailability apiAvailability, Context context) {
        // Uses the calling thread's looper, or the main looper when the thread has none, so the
        // handler can be built from any thread.
        super(Looper.myLooper() == null ? Looper.getMainLooper() : Looper.myLooper(), 0);
        this.availability = apiAvailability;
        this.appContext = context.getApplicationContext();
    }

    @Override // android.os.Handler
    public final void handleMessage(Message message) {
        if (message.what != 1) {
            Log.w("GoogleApiAvailability", "Don't know how to handle this message: " + message.what);
            return;
        }
        int statusCode = this.availability.checkAvailability(this.appContext, ClientVersion.minimum);
        if (statusCode == 1 || statusCode == 2 || statusCode == 3 || statusCode == 9) {
            Intent intent = this.availability.getResolutionIntent(statusCode, this.appContext, "n");
            // A null resolution intent becomes a null PendingIntent. FLAG_UPDATE_CURRENT makes a
            // matching existing PendingIntent with request code 0 take the new intent's extras
            // instead of keeping stale ones.
            this.availability.showNotification(this.appContext, statusCode, intent == null ? null : PendingIntent.getActivity(this.appContext, 0, intent, PendingIntentFlags.immutable | PendingIntent.FLAG_UPDATE_CURRENT));
        }
    }
}
