package cert.verify;

public final class ServiceUtil {
    public static final int versionCode = ClientVersion.minimum;
}
