// Stands in for Toolbar.OnMenuItemClickListener.
package widget;

public interface ToolbarMenuListener {
}
