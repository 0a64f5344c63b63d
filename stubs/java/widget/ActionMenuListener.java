// Stands in for ActionMenuView.OnMenuItemClickListener.
package widget;

public interface ActionMenuListener {
}
