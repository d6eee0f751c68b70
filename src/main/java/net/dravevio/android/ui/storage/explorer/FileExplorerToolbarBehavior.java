/*
 * Lets the app bar collapse on scroll only when the list beneath it has more items than fit on
 * screen. At each nested scroll start it looks for a RecyclerView under the scrolling child and
 * recomputes scrollableRecyclerView. Touch interception and flings then check that flag before
 * deferring to AppBarLayout.Behavior. The item count from the last recompute is cached, so the
 * flag changes only when the adapter's item count changes.
 */
package net.dravevio.android.ui.storage.explorer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.android.material.appbar.AppBarLayout;

public class FileExplorerToolbarBehavior extends AppBarLayout.Behavior {
    /**
     * Starts false, so touches and flings are refused until a nested scroll start has evaluated
     * the list.
     */
    private boolean scrollableRecyclerView = false;
    /**
     * Item count seen at the last recompute; it starts at 0, so an adapter that stays empty never
     * triggers a recompute.
     */
    private int count;

    public FileExplorerToolbarBehavior() {
    }

    public FileExplorerToolbarBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public boolean onInterceptTouchEvent(CoordinatorLayout parent, AppBarLayout child, MotionEvent ev) {
        // While the list is not scrollable this returns false without consulting the superclass,
        // so the behavior does not take the touch.
        return scrollableRecyclerView && super.onInterceptTouchEvent(parent, child, ev);
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout parent, AppBarLayout child, View directTargetChild, View target, int axes, int type) {
        // The flag must be refreshed here, because the next line and later fling and touch calls
        // read it.
        updatedScrollable(directTargetChild);
        return scrollableRecyclerView && super.onStartNestedScroll(parent, child, directTargetChild, target, axes, type);
    }

    @Override
    public boolean onNestedFling(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, float velocityX, float velocityY, boolean consumed) {
        return scrollableRecyclerView && super.onNestedFling(coordinatorLayout, child, target, velocityX, velocityY, consumed);
    }

    /**
     * Depth-first search in child order that returns the first RecyclerView found, descending into
     * a nested group before checking later siblings; returns null if there is none.
     */
    private RecyclerView findInVg(ViewGroup vg) {
        int cnt = vg.getChildCount();
        View v;
        for (int i = 0; i < cnt; ++i) {
            v = vg.getChildAt(i);
            if (v instanceof RecyclerView) {
                return (RecyclerView) v;
            } else if (v instanceof ViewGroup) {
                RecyclerView fin = findInVg((ViewGroup) v);
                if (fin != null) return fin;
            }
        }

        return null;
    }

    private void updatedScrollable(View directTargetChild) {
        RecyclerView rv = null;
        if (directTargetChild instanceof RecyclerView) {
            rv = (RecyclerView) directTargetChild;
        } else if (directTargetChild instanceof ViewGroup) {
            rv = findInVg((ViewGroup) directTargetChild);
        }

        // if no underline recycler view just made it always scrollable
        if (rv == null) {
            scrollableRecyclerView = true;
            return;
        }

        RecyclerView.Adapter adapter = rv.getAdapter();
        // When the count matches the cached one, the previous flag is kept even if the list was
        // resized or scrolled.
        if (adapter == null || adapter.getItemCount() == count)
            return;

        // The flag is cleared and the count cached before the layout manager check, so with no
        // layout manager the list counts as not scrollable until the item count changes.
        scrollableRecyclerView = false;
        count = adapter.getItemCount();

        RecyclerView.LayoutManager lm = rv.getLayoutManager();
        if (lm == null)
            return;

        int lastVisibleItem = 0, firstVisibleItem = 0;
        if (lm instanceof LinearLayoutManager) {
            LinearLayoutManager llm = (LinearLayoutManager) lm;
            // When no item is completely visible these calls return -1, which Math.abs turns into
            // 1.
            lastVisibleItem = Math.abs(llm.findLastCompletelyVisibleItemPosition());
            firstVisibleItem = Math.abs(llm.findFirstCompletelyVisibleItemPosition());
        } else if (lm instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager sglm = (StaggeredGridLayoutManager) lm;
            int[] loc = sglm.findLastCompletelyVisibleItemPositions(new int[sglm.getSpanCount()]);
            int[] floc = sglm.findFirstCompletelyVisibleItemPositions(new int[sglm.getSpanCount()]);
            // Positions come one per span, and this takes the last entry of the last-visible array
            // and the first entry of the first-visible array.
            lastVisibleItem = Math.abs(loc[loc.length - 1]);
            firstVisibleItem = Math.abs(floc[0]);
        }

        // With 20 items and items 0 to 9 fully visible, 9 < 19, so the list is scrollable. With 5
        // items all visible, 4 < 4 is false and the first item is 0, so it is not. Other layout
        // managers leave both values at 0, so the list is scrollable only when there is more than
        // one item.
        scrollableRecyclerView = lastVisibleItem < count - 1 || firstVisibleItem != 0;
    }
}
