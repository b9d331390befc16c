/*
 * Checks the installed Play services package and answers with a status code: 1 when it is not
 * installed, 9 when it fails isGooglePackage, 2 when it is older than the minimum, 3 when it is
 * disabled and 0 otherwise. The checks run in that order, so the first failing one decides the
 * code. getResolutionIntent and showNotification take the same codes: the first maps them to a
 * store page or settings screen, the second to a warning notice. Each time the package is found,
 * ProfileInstallerInitializer.initialize runs before the signature check.
 */
package cert.verify;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

/**
 * Play services' status on the device, in ConnectionResult codes, and the notice that tells of it.
 */
public class ApiAvailability {
    public static final String GMS_PACKAGE = "com.google.android.gms";
    static final String CHANNEL = "play_services_availability";

    public int checkAvailability(Context context, int minimumVersion) {
        PackageInfo packageInfo;
        try {
            // GET_SIGNATURES fills packageInfo.signatures, which isGooglePackage reads.
            packageInfo = context.getPackageManager().getPackageInfo(GMS_PACKAGE, PackageManager.GET_SIGNATURES);
        } catch (PackageManager.NameNotFoundException e) {
            return 1;
        }
        ProfileInstallerInitializer.initialize(context);
        // This runs before the version and enabled checks, so a package that fails it reports 9
        // even when it is also old or disabled.
        if (!ProfileInstallerInitializer.isGooglePackage(packageInfo)) {
            return 9;
        }
        // With a minimum of 12451000, an installed versionCode of 12450999 gives 2.
        if (packageInfo.versionCode < minimumVersion) {
            return 2;
        }
        // A package with no applicationInfo counts as enabled.
        if (packageInfo.applicationInfo != null && !packageInfo.applicationInfo.enabled) {
            return 3;
        }
        return 0;
    }

    public Intent getResolutionIntent(int status, Context context, String trackingId) {
        // The trackingId becomes the pcampaignid value of the store URI.
        if (status == 1 || status == 2) {
            return new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + GMS_PACKAGE + "&pcampaignid=" + trackingId));
        }
        if (status == 3) {
            return new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", GMS_PACKAGE, null));
        }
        // Every other code gets null, so there is nothing to open for 9.
        return null;
    }

    public void showNotification(Context context, int status, PendingIntent pendingIntent) {
        // Every code other than 1, 2 and 3 reads as not genuine.
        String problem = status == 1 ? "is missing" : status == 2 ? "needs an update" : status == 3 ? "is disabled" : "is not genuine";
        NotificationManager manager = context.getSystemService(NotificationManager.class);
        // Creating a channel whose id already exists does not add a second channel.
        manager.createNotificationChannel(new NotificationChannel(CHANNEL, "Google Play services", NotificationManager.IMPORTANCE_DEFAULT));
        Notification notification = new Notification.Builder(context, CHANNEL)
                .setSmallIcon(android.R.drawable.stat_sys_warning)
                .setContentTitle("Google Play services " + problem + " (status " + status + ")")
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .build();
        // The tag and id 1 are fixed, so each new notice replaces the one before it.
        manager.notify(CHANNEL, 1, notification);
    }
}
