/*
 * Shows one settings screen picked from the launching intent. The "fragmentFlag" extra, or a
 * matching "from" extra that overrides it, becomes settingType. That value sets the header title,
 * reveals some header views, and adds the matching fragment to frame_container through
 * replaceFragment. The header click listeners are then wired for every screen type, and back
 * presses are routed through AdManager2.
 */
package com.peltenex.wallpaper.theme.activity;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.icontact.icalldialerpad.phonecall.R;

import app.calls.BaseActivity;
import app.calls.SaveDialogClickListener;
import app.calls.SettingDetailClickListener;
import app.calls.SettingThemeClickListener;

import ads.AdManager2;

import app.calls.BackPressCallback;

import pc.SettingDetailBinding;

import recents.CallButtonFragment;
import recents.RingtoneListFragment;
import recents.BlockedUsersFragment;
import recents.CallAnnouncerFragment;
import recents.DarkModeFragment;
import recents.FakeCallSettingFragment;
import recents.GeneralSettingsFragment;
import recents.HelpFragment;
import recents.QuickResponseFragment;
import recents.SpeedDialFragment;
import recents.WallpaperTabsFragment;

public class SettingDetailActivity extends BaseActivity {
    /**
     * Runs from 0 to 11. Any other value leaves the title unset and adds no fragment, and 8 sets
     * only a title.
     */
    public int settingType;
    /**
     * Reassigned on every onCreate, so it points at the most recently created instance. The shown
     * code never clears it.
     */
    public static SettingDetailActivity instance;

    public SettingDetailBinding binding;
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = SettingDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        instance = this;
        // The theme's bgColor attribute is resolved and its resourceId is used for the status bar.
        // The attribute must therefore reference a color resource: a literal color gives
        // resourceId 0, and the color lookup then fails.
        TypedValue colorValue1 = new TypedValue();
        getTheme().resolveAttribute(R.attr.bgColor, colorValue1, true);
        getWindow().setStatusBarColor(ContextCompat.getColor(this, colorValue1.resourceId));

        // When the extra is absent the default 0 selects the general settings screen.
        settingType = getIntent().getIntExtra("fragmentFlag", 0);

        // A recognised "from" value wins over fragmentFlag. For example, fragmentFlag 5 with from
        // "speedDial" ends as 1, and "FakeCallerInfo" gives 9. Any other "from" value keeps the
        // flag.
        if(getIntent().hasExtra("from")){
            if(getIntent().getStringExtra("from").equals("speedDial")){
                settingType=1;
            }
            if(getIntent().getStringExtra("from").equals("FakeCallerInfo")){
                settingType=9;
            }
        }

        // The back row and llVideo (below) share the SettingDetailClickListener type, told apart
        // by the second argument, 0 here and 1 there.
        binding.backLayout.setOnClickListener(new SettingDetailClickListener(this, 0));

        if (settingType == 0) {
            binding.tvTitle.setText(R.string.general_setting);
            GeneralSettingsFragment generalSettingFragment = new GeneralSettingsFragment();
            replaceFragment(generalSettingFragment);
        }
        else if (settingType == 1) {
            binding.tvTitle.setText(R.string.speed_dial);
            SpeedDialFragment speedDialFragment = new SpeedDialFragment();
            replaceFragment(speedDialFragment);
        }
        else if (settingType == 2) {
            binding.tvTitle.setText(R.string.wallpapers);
            // Only the wallpaper screen makes this button group visible.
            binding.buttonGroupRecent.setVisibility(View.VISIBLE);
            WallpaperTabsFragment wallpapersFragment = new WallpaperTabsFragment();
            replaceFragment(wallpapersFragment);
        }
        else if (settingType == 3) {
            binding.tvTitle.setText(R.string.change_call_button);
            CallButtonFragment changeButtonFragment = new CallButtonFragment();
            replaceFragment(changeButtonFragment);
        }
        else if (settingType == 4) {
            // llVideo is made visible only for types 4 and 6.
            binding.llVideo.setVisibility(View.VISIBLE);
            binding.tvTitle.setText(R.string.call_blocker);
            BlockedUsersFragment callBlockerFragment = new BlockedUsersFragment();
            replaceFragment(callBlockerFragment);
        }
        else if (settingType == 5) {
            binding.tvTitle.setText(R.string.ringtones);
            RingtoneListFragment ringtonesFragment = new RingtoneListFragment();
            replaceFragment(ringtonesFragment);
        }
        else if (settingType == 6) {
            binding.llVideo.setVisibility(View.VISIBLE);
            binding.tvTitle.setText(R.string.quick_response);
            QuickResponseFragment quickResponseFragment = new QuickResponseFragment();
            replaceFragment(quickResponseFragment);
        }
        else if (settingType == 7) {
            // rlAddBlock is made visible only for type 7. Its SaveDialogClickListener is attached
            // at the end of onCreate.
            binding.rlAddBlock.setVisibility(View.VISIBLE);
            binding.tvTitle.setText(R.string.call_announcer);
            CallAnnouncerFragment callAnnouncerFragment = new CallAnnouncerFragment();
            replaceFragment(callAnnouncerFragment);
        }
        else if (settingType == 8) {
            // Nothing is added to frame_container for this type, so only the header shows.
            binding.tvTitle.setText(R.string.flash_on_call);
        }
        else if (settingType == 9) {
            binding.tvTitle.setText(R.string.fake_call_setting);
            FakeCallSettingFragment fakeCallSettingFragment = new FakeCallSettingFragment();
            replaceFragment(fakeCallSettingFragment);
        } else if (settingType == 10) {
            binding.tvTitle.setText(R.string.dark_mode);
            DarkModeFragment darkModeFragment = new DarkModeFragment();
            replaceFragment(darkModeFragment);
        } else if (settingType == 11) {
            binding.tvTitle.setText(R.string.help);
            HelpFragment helpFragment = new HelpFragment();
            replaceFragment(helpFragment);
        }
        // These listeners are attached for every type. The branches above only decide which of
        // these views they make visible.
        binding.layoutOption.setOnClickListener(new SettingThemeClickListener(this, 0));
        binding.llPhoto.setOnClickListener(new SettingThemeClickListener(this, 1));
        binding.llVideo.setOnClickListener(new SettingDetailClickListener(this, 1));
        binding.rlAddBlock.setOnClickListener(new SaveDialogClickListener(0));
    }

    /**
     * Adds the fragment into frame_container, unless the container already holds one (the fragment
     * restored when onCreate runs with a saved state), which is kept. The transaction is
     * committed asynchronously, not executed immediately.
     */
    public final void replaceFragment(Fragment fragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (fragmentManager.findFragmentById(R.id.frame_container) != null) {
            return;
        }
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // Uses add rather than replace. Together with the check above, this method never puts a
        // second fragment over an existing one.
        fragmentTransaction.add(R.id.frame_container, fragment);
        fragmentTransaction.commit();
    }

    /**
     * Declared final, so subclasses cannot bypass the ad routing.
     */
    @Override
    public final void onBackPressed() {
        // Back presses go through AdManager2 with a BackPressCallback instead of the default handling.
        // Whether the screen closes depends on that action.
        AdManager2.showBackAd(SettingDetailActivity.this, new BackPressCallback(this, 4));
    }
}
