package sg.raldavan.users.utils;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Calls onScrolledToBottom when a downward scroll reaches the end of the list, i.e. the list
 * cannot scroll down any further.
 */
public class OnVerticalScrollListener extends RecyclerView.OnScrollListener {

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        if (dy > 0 && !recyclerView.canScrollVertically(1)) {
            onScrolledToBottom();
        }
    }

    public void onScrolledToBottom() {
    }
}
