// Stands in for MenuPresenter.Callback.
package menu;

public interface PresenterCallback {
    void onCloseMenu(MenuModel menu, boolean closeAll);

    boolean onOpenSubMenu(MenuModel menu);
}
