/*
 * Inflates the privacy layout; the fragment holds no state or logic of its own.
 */
package com.galmerix.selfiephotoeditor.Fusion;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galmerix.selfiephotoeditor.R;

/**
 * Privacy policy text; MainFragment puts it on the back stack.
 */
public class PrivacyPolicyFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.privacy, container, false);
    }
}
