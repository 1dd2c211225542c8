package recents;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import app.calls.BaseActivity;

/**
 * Hosts one settings page the way the settings detail screen (not in the build yet) does: a
 * BaseActivity with the fragment in its content.
 */
public class FragmentHost extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout content = new FrameLayout(this);
        content.setId(android.R.id.custom);
        setContentView(content);
    }

    public <T extends Fragment> T show(T fragment) {
        getSupportFragmentManager().beginTransaction().add(android.R.id.custom, fragment).commitNow();
        return fragment;
    }
}
