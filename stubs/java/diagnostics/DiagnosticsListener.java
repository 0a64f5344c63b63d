// Stands in for profileinstaller's diagnostics callback.
package diagnostics;

public interface DiagnosticsListener {
    void onDiagnostic();
}
