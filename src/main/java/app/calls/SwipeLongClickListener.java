package app.calls;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewParent;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Toast;

import com.daimajia.swipe.SwipeLayout;
import com.peltenex.wallpaper.theme.activity.ViewCallHistoryInfoActivity;

import java.lang.reflect.Method;

/**
 * Long-click handler whose target depends on the variant. Variants 0 and 1 expect the call history
 * activity, any other a SwipeLayout.
 */
public final /* synthetic */ class SwipeLongClickListener implements View.OnLongClickListener {
    public final /* synthetic */ KeyEvent.Callback f$0;

    public /* synthetic */ SwipeLongClickListener(KeyEvent.Callback callback, int i) {
        this.variant = i;
        this.f$0 = callback;
    }


    public final /* synthetic */ int variant;

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        switch (this.variant) {
            case 0:
                ViewCallHistoryInfoActivity viewCallHistoryInfoActivity = (ViewCallHistoryInfoActivity) this.f$0;
                Toast.makeText(viewCallHistoryInfoActivity, "Text copied", 0).show();
                return true;
            case 1:
                ViewCallHistoryInfoActivity viewCallHistoryInfoActivity2 = (ViewCallHistoryInfoActivity) this.f$0;
                Toast.makeText(viewCallHistoryInfoActivity2, "Text copied", 0).show();
                return true;
            default:
                // A closed swipe row passes the long press on to its list, so item long-click
                // handling still works. An open row only consumes it.
                SwipeLayout swipeLayout = (SwipeLayout) this.f$0;
                int i = SwipeLayout.W;
                if (swipeLayout.getOpenStatus() == p3.g_2.Close) {
                    ViewParent parent = swipeLayout.getParent();
                    if (parent instanceof AdapterView) {
                        AdapterView adapterView = (AdapterView) parent;
                        int positionForView = adapterView.getPositionForView(swipeLayout);
                        // -1 means the row was not found in the adapter view, so nothing is passed
                        // on.
                        if (positionForView != -1) {
                            long itemIdAtPosition = adapterView.getItemIdAtPosition(positionForView);
                            try {
                                // AbsListView.performLongPress is private, so it is reached by
                                // reflection. A failure, including a parent that is not an
                                // AbsListView, drops to the catch below.
                                Method declaredMethod = AbsListView.class.getDeclaredMethod("performLongPress", View.class, Integer.TYPE, Long.TYPE);
                                declaredMethod.setAccessible(true);
                                ((Boolean) declaredMethod.invoke(adapterView, swipeLayout, Integer.valueOf(positionForView), Long.valueOf(itemIdAtPosition))).booleanValue();
                            } catch (Exception e) {
                                e.printStackTrace();
                                // The fallback calls the item long-click listener directly. Haptic
                                // feedback 0, a long press, is given only if that listener handled
                                // the event.
                                boolean onItemLongClick = adapterView.getOnItemLongClickListener() != null ? adapterView.getOnItemLongClickListener().onItemLongClick(adapterView, swipeLayout, positionForView, itemIdAtPosition) : false;
                                if (onItemLongClick) {
                                    adapterView.performHapticFeedback(0);
                                }
                            }
                        }
                    }
                }
                // Always true, so the long press is consumed whatever the swipe state.
                return true;
        }
    }
}
