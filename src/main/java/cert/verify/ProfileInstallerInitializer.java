/*
 * One object fills several callback and factory roles: a view-model factory, a logger for
 * profile-install results, a clock, a provider of scheduler config, and menu and text callbacks
 * that do nothing. The static helpers decide whether a package is signed with one of the known
 * certificates. initialize has to run with a context before other code relies on instance. It sets
 * up CertificateRegistry and the variant-0 instance under a class-wide lock, so concurrent callers
 * run the setup only once.
 */
package cert.verify;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.SystemClock;
import android.util.Log;

import androidx.fragment.app.FragmentManagerViewModel;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import common.Checks;
import common.DefaultClock;
import extras.ModelExtras;
import inject.Provider;
import menu.MenuCallback;
import menu.MenuModel;
import models.DefaultViewModel;
import profile.DiagnosticsCallback;
import scheduling.ConfigValue;
import scheduling.Flag;
import scheduling.SchedulerConfig;
import text.TextFilter;
import time.Clock;
import transport.Priority;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

import org.apache.cordova.e0_2;

/**
 * Single class serving several callback and factory roles; variant picks the factory behaviour in
 * both create methods.
 */
public class ProfileInstallerInitializer implements e0_2, ViewModelProvider.Factory, TextFilter, MenuCallback, DiagnosticsCallback, Provider, Clock {
    /**
     * Set only by initialize, always with variant 0.
     */
    public static ProfileInstallerInitializer instance;
    /**
     * In the shown code only create reads this; variant 4 switches the view model it produces.
     */
    public final int variant;

    public ProfileInstallerInitializer(int variant) {
        this.variant = variant;
    }

    public static void initialize(Context context) {
        Checks.checkNotNull(context);
        // The null check runs inside the lock, so two threads can't both see null and set up the
        // registry twice.
        synchronized (ProfileInstallerInitializer.class) {
            if (instance == null) {
                CertificateRegistry.init(context);
                instance = new ProfileInstallerInitializer(0);
            }
        }
    }

    @Override
    public void logDiagnosticCompressed() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
    }

    @Override
    public void onStateChanged(MenuModel menuModel, boolean z) {
    }

    /**
     * Variant 4 yields a FragmentManagerViewModel built with true; every other variant yields a DefaultViewModel.
     */
    @Override
    public ViewModel create(Class modelClass) {
        switch (this.variant) {
            case 4:
                return new FragmentManagerViewModel(true);
            default:
                return new DefaultViewModel();
        }
    }

    @Override
    public long elapsedRealtime() {
        // Milliseconds since boot, including time spent asleep, so values do not jump when the
        // wall clock is changed.
        return SystemClock.elapsedRealtime();
    }

    public boolean isUnsupported(CharSequence charSequence) {
        return false;
    }

    @Override
    public boolean shouldRetry(MenuModel menuModel) {
        return false;
    }

    @Override
    public Object get() {
        // Builds a scheduler config that maps each of three priorities to two millisecond
        // durations and a flag set. DEFAULT gets 30 s and 24 h, HIGHEST gets 1 s and 24 h, and
        // VERY_LOW gets 24 h and 24 h and requires DEVICE_IDLE.
        DefaultClock clock = new DefaultClock();
        HashMap hashMap = new HashMap();
        Set emptySet = Collections.emptySet();
        Objects.requireNonNull(emptySet, "Null flags");
        ConfigValue defaultValue = new ConfigValue(30000L, 86400000L, emptySet);
        hashMap.put(Priority.DEFAULT, defaultValue);
        Objects.requireNonNull(emptySet, "Null flags");
        ConfigValue highestValue = new ConfigValue(1000L, 86400000L, emptySet);
        hashMap.put(Priority.HIGHEST, highestValue);
        Objects.requireNonNull(emptySet, "Null flags");
        Set flagSet = Collections.unmodifiableSet(new HashSet(Arrays.asList(Flag.DEVICE_IDLE)));
        Objects.requireNonNull(flagSet, "Null flags");
        ConfigValue veryLowValue = new ConfigValue(86400000L, 86400000L, flagSet);
        hashMap.put(Priority.VERY_LOW, veryLowValue);
        Set keySet = hashMap.keySet();
        Priority[] values = Priority.values();
        // The check compares only counts. The map has three keys, so adding a fourth Priority
        // without a matching entry makes this throw.
        if (keySet.size() < values.length) {
            throw new IllegalStateException("Not all priorities have been configured");
        }
        return new SchedulerConfig(clock, hashMap);
    }

    @Override
    public void onResultReceived(int n, Object obj) {
        String str;
        switch (n) {
            case 1:
                str = "RESULT_INSTALL_SUCCESS";
                break;
            case 2:
                str = "RESULT_ALREADY_INSTALLED";
                break;
            case 3:
                str = "RESULT_UNSUPPORTED_ART_VERSION";
                break;
            case 4:
                str = "RESULT_NOT_WRITABLE";
                break;
            case 5:
                str = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
                break;
            case 6:
                str = "RESULT_BASELINE_PROFILE_NOT_FOUND";
                break;
            case 7:
                str = "RESULT_IO_EXCEPTION";
                break;
            case 8:
                str = "RESULT_PARSE_EXCEPTION";
                break;
            case 9:
            default:
                str = "";
                break;
            case 10:
                str = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
                break;
            case 11:
                str = "RESULT_DELETE_SKIP_FILE_SUCCESS";
                break;
        }
        if (n != 6 && n != 7 && n != 8) {
            Log.d("ProfileInstaller", str);
        } else {
            Log.e("ProfileInstaller", str, (Throwable) obj);
        }
    }

    @Override
    public ViewModel create(Class modelClass, ModelExtras extras) {
        // Ignores the extras and uses the single-argument factory, so the variant still decides
        // the result.
        return create(modelClass);
    }

    /**
     * Returns null when signatures are missing, or when the signature count is anything other than
     * one, including zero. Otherwise it wraps the one signature in a RawCertificate and returns
     * the first candidate equal to it, that is, one with the same 25-byte-prefix hash and the same
     * full bytes.
     */
    public static final GoogleCertificate findMatchingCertificate(PackageInfo packageInfo, GoogleCertificate... googleCertificateArr) {
        Signature[] signatureArr = packageInfo.signatures;
        if (signatureArr == null) {
            return null;
        }
        if (signatureArr.length != 1) {
            Log.w("GoogleSignatureVerifier", "Package has more than one signature.");
            return null;
        }
        RawCertificate rawCertificate = new RawCertificate(packageInfo.signatures[0].toByteArray());
        for (int i = 0; i < googleCertificateArr.length; i++) {
            if (googleCertificateArr[i].equals(rawCertificate)) {
                return googleCertificateArr[i];
            }
        }
        return null;
    }

    public static final boolean isGooglePackage(PackageInfo packageInfo) {
        boolean booleanValue;
        if (packageInfo != null) {
            // Play Store and Play services are checked against every known certificate only when installed as system apps
            if ("com.android.vending".equals(packageInfo.packageName) || "com.google.android.gms".equals(packageInfo.packageName)) {
                ApplicationInfo applicationInfo = packageInfo.applicationInfo;
                booleanValue = applicationInfo != null && (applicationInfo.flags & 129) != 0;
            } else {
                booleanValue = true;
            }
        } else {
            booleanValue = true;
        }
        // A null package or null signatures gives false. For the Play Store or Play services
        // without the application-flags bits set, only certificates[0] is tried. Every other
        // package, including those two with the bits set, is matched against every known
        // certificate.
        return packageInfo != null && packageInfo.signatures != null && (booleanValue ? findMatchingCertificate(packageInfo, KnownCertificates.certificates) : findMatchingCertificate(packageInfo, KnownCertificates.certificates[0])) != null;
    }
}
