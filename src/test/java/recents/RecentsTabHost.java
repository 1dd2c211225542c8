package recents;

import android.os.Bundle;
import android.widget.FrameLayout;

import app.calls.BaseActivity;

/** Hosts the recents tab in a plain BaseActivity, as the main menu's pager does. */
public class RecentsTabHost extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout content = new FrameLayout(this);
        content.setId(android.R.id.custom);
        setContentView(content);
        getSupportFragmentManager().beginTransaction().add(android.R.id.custom, new RecentsFragment()).commitNow();
    }
}
