// Stands in for a cascading popup's record of one shown menu.
package menu;

public final class ShownMenu {
    public final MenuModel menu;

    public ShownMenu(MenuModel menu) {
        this.menu = menu;
    }
}
