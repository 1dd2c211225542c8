/*
 * Picks the activity theme from the stored "dark_light_mode" integer. 0 means light, 1 means dark,
 * and any other value follows the system night mode. Only the dark paths also set the navigation
 * bar color. On API level 27 and above, each path also sets fixed system UI visibility flags on
 * the decor view.
 */
package app.calls;

import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.icontact.icalldialerpad.phonecall.R;
import com.peltenex.wallpaper.theme.utils.SharedPref;

/**
 * Base activity that applies the light or dark theme chosen in the preferences,
 * or the system night mode when no explicit choice is stored.
 */
public abstract class BaseActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View decorView = getWindow().getDecorView();
        // Mode 0 is the explicit light choice. The preference is not cached, so it is read a
        // second time below for the dark check.
        if (new SharedPref(this).getInt("dark_light_mode") == 0) {
            setTheme(R.style.Theme_IOSPhoneDialer);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1){
                decorView.setSystemUiVisibility(-2147475440);
            }
        } else {
            if (new SharedPref(this).getInt("dark_light_mode") == 1) {
                setTheme(R.style.Theme_IOSPhoneDialerDark);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1){
                    decorView.setSystemUiVisibility(Integer.MIN_VALUE);
                }
                getWindow().setNavigationBarColor(getResources().getColor(R.color.b_main_btm_bg_dark));
            } else {
                // Only the night bits of uiMode are kept, so other bits set in the configuration
                // cannot change which case matches. Both undefined and no fall back to the light
                // theme, which leaves the navigation bar color untouched.
                switch (getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) {
                    case Configuration.UI_MODE_NIGHT_YES: {
                        setTheme(R.style.Theme_IOSPhoneDialerDark);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                            decorView.setSystemUiVisibility(Integer.MIN_VALUE);
                        }
                        getWindow().setNavigationBarColor(getResources().getColor(R.color.b_main_btm_bg_dark));

                        break;
                    }
                    case Configuration.UI_MODE_NIGHT_UNDEFINED: {
                        setTheme(R.style.Theme_IOSPhoneDialer);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                            decorView.setSystemUiVisibility(-2147475440);
                        }
                        break;
                    }
                    case Configuration.UI_MODE_NIGHT_NO: {
                        setTheme(R.style.Theme_IOSPhoneDialer);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                            decorView.setSystemUiVisibility(-2147475440);
                        }
                        break;
                    }
                }
            }
        }

    }


}
