/*
 * Hosts SettingFragment alone in MainContainer and passes the launching intent's extra on as the
 * fragment's argument.
 */
package com.galmerix.selfiephotoeditor.exit;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.galmerix.selfiephotoeditor.Fusion.SettingFragment;
import com.galmerix.selfiephotoeditor.R;

/**
 * More Apps screen: SettingFragment, with its "Dialog" argument taken from the "Exit Dialog" extra.
 */
public class SettingActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        Bundle bundle = new Bundle();
        // A missing extra gives a null argument. HomeTest shows closeDialog hidden when More Apps
        // opens this screen, while Baikal's "onBack" argument shows it.
        bundle.putString("Dialog", getIntent().getStringExtra("Exit Dialog"));
        Fragment fragment = new SettingFragment();
        fragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().replace(R.id.MainContainer, fragment).commit();
    }
}
