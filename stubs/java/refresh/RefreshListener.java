// Stands in for SwipeRefreshLayout.OnRefreshListener.
package refresh;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public interface RefreshListener extends SwipeRefreshLayout.OnRefreshListener {
}
