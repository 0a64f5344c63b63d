// Stands in for a text field part that refreshes itself on a click.
package textfield;

public interface RefreshableHost {
    void refresh();
}
