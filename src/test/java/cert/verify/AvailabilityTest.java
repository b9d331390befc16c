/*
 * Robolectric tests of the Play services status and its notice. installPlayServices puts a package
 * into the shadow package manager. notifyAvailability runs one NotificationHandler message on the
 * main looper and reads back every notification posted so far. The results are compared with
 * checkAvailability and getResolutionIntent. ProfileInstallerInitializer.instance and
 * CertificateRegistry.context are static and set only once, so each test starts with both cleared.
 */
package cert.verify;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.provider.Settings;

import java.util.List;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class AvailabilityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final ApiAvailability availability = new ApiAvailability();

    @Before
    public void reset() {
        // Without this, an instance or context left by an earlier test would stay, and the
        // first-initialization test could not see its own first call.
        ProfileInstallerInitializer.instance = null;
        CertificateRegistry.context = null;
    }

    private void installPlayServices(byte[] certificate, int versionCode, boolean enabled) {
        PackageInfo packageInfo = CertificateTest.signedWith(certificate);
        packageInfo.packageName = ApiAvailability.GMS_PACKAGE;
        packageInfo.versionCode = versionCode;
        packageInfo.applicationInfo = new ApplicationInfo();
        packageInfo.applicationInfo.enabled = enabled;
        // Installing again under the same package name replaces the entry; the last test relies on
        // this to change version and enabled state.
        shadowOf(app.getPackageManager()).installPackage(packageInfo);
    }

    private List<Notification> notifyAvailability(int what) {
        new NotificationHandler(availability, app).sendEmptyMessage(what);
        // sendEmptyMessage only queues the message; idling the main looper runs it before the
        // notifications are read.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications();
    }

    @Test
    public void initializeMakesOneInstanceAndKeepsTheFirstApplicationContext() {
        ProfileInstallerInitializer.initialize(app);
        ProfileInstallerInitializer first = ProfileInstallerInitializer.instance;
        ProfileInstallerInitializer.initialize(app);
        // This wrapper is its own application context, so the stored context would be the wrapper
        // if init accepted it. The test expects initialize(app) to have set app already, and this
        // call to leave it.
        CertificateRegistry.init(new ContextWrapper(app) {
            @Override
            public Context getApplicationContext() {
                return this;
            }
        });
        assertSame(first, ProfileInstallerInitializer.instance);
        assertSame(app, CertificateRegistry.context);
    }

    @Test
    public void missingPlayServicesGetsANoticeOpeningItsStorePageForMessage1Only() {
        // With no Play services installed, message 2 posts nothing and message 1 posts the status
        // 1 notice that opens the store.
        assertEquals(0, notifyAvailability(2).size());
        Notification notification = notifyAvailability(1).get(0);
        assertEquals("market://details?id=com.google.android.gms&pcampaignid=n",
                shadowOf(notification.contentIntent).getSavedIntent().getDataString());
    }

    @Test
    public void wronglySignedPlayServicesIsTold9WithNoIntent() {
        // The version is correct and the package is enabled, but bytes {1, 2, 3} fail
        // isGooglePackage, giving 9, for which getResolutionIntent returns null.
        installPlayServices(new byte[] {1, 2, 3}, ClientVersion.minimum, true);
        Notification notification = notifyAvailability(1).get(0);
        assertTrue(notification.extras.getString(Notification.EXTRA_TITLE).endsWith("(status 9)"));
        assertNull(notification.contentIntent);
    }

    @Test
    public void playServicesStatusFollowsVersionAndEnabledState() {
        installPlayServices(CertificateTest.GOOGLE, ClientVersion.minimum, true);
        // Status 0 posts no notice.
        assertEquals(0, notifyAvailability(1).size());
        installPlayServices(CertificateTest.GOOGLE, ClientVersion.minimum - 1, true);
        assertEquals(2, availability.checkAvailability(app, ClientVersion.minimum));
        installPlayServices(CertificateTest.GOOGLE, ClientVersion.minimum, false);
        assertEquals(3, availability.checkAvailability(app, ClientVersion.minimum));
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, availability.getResolutionIntent(3, app, "n").getAction());
    }
}
