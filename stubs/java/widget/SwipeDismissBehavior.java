// Stands in for material's SwipeDismissBehavior where the code reads its package-private swipe direction (swipeDirection).
package widget;

public class SwipeDismissBehavior extends com.google.android.material.behavior.SwipeDismissBehavior {
    public int swipeDirection = SWIPE_DIRECTION_ANY;

    @Override
    public void setSwipeDirection(int direction) {
        super.setSwipeDirection(direction);
        swipeDirection = direction;
    }
}
