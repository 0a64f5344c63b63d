// Stands in for an accessibility node info (AccessibilityNodeInfoCompat) that a NodeResolver gives.
package accessibility;

public final class NodeInfo {
}
