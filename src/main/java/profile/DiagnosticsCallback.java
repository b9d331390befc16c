/*
 * Takes a compressed-log notice and numbered results, each with an object.
 */
package profile;

public interface DiagnosticsCallback {
    void logDiagnosticCompressed();

    void onResultReceived(int n, Object obj);
}
