package cert.verify;

public final class ClientVersion {
    /** The Play services version this client needs. */
    public static final int minimum = 12451000;
}
