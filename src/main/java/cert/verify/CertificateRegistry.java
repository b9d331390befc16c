package cert.verify;

import android.content.Context;
import android.util.Log;

/**
 * Keeps the application context that the certificate checks use; it is set once.
 */
public final class CertificateRegistry {
    public static Context context;

    public static synchronized void init(Context context) {
        if (CertificateRegistry.context != null) {
            Log.w("GoogleCertificates", "GoogleCertificates has been initialized already");
            return;
        }
        CertificateRegistry.context = context.getApplicationContext();
    }
}
