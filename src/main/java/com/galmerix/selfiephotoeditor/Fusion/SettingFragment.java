/*
 * Shows a three-column grid of app entries read from DatabaseAdapter and, when opened with the
 * "onBack" argument, a Yes/No close prompt. Yes finishes Baikal.activity; No and the add button
 * swap a fresh MainFragment into MainContainer. The interstitial chain runs the opposite way from
 * MainFragment's. displayAdMobInAd tries AdMob first, and if that fails to load,
 * loadInterstitialAd requests a Facebook ad, which shows itself on load; a Facebook error ends the
 * chain.
 */
package com.galmerix.selfiephotoeditor.Fusion;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.FacebookSdk;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.galmerix.selfiephotoeditor.Apollo.Baikal;
import com.galmerix.selfiephotoeditor.Astro.DatabaseAdapter;
import com.galmerix.selfiephotoeditor.Astro.RecyclerSettingAdapter;
import com.galmerix.selfiephotoeditor.Becks.AppDataBeans;
import com.galmerix.selfiephotoeditor.Dagwood.Utils;
import com.galmerix.selfiephotoeditor.R;

import java.util.ArrayList;
import java.util.Collections;

public class SettingFragment extends Fragment implements View.OnClickListener, InterstitialAdListener {

    View view;

    RecyclerView AppAddRecyclerView;

    GridLayoutManager linearLayoutManager;

    ArrayList<AppDataBeans> appDataBeansArrayList;
    DatabaseAdapter databaseAdapter;

    RelativeLayout RL_BannerAd;

    public com.google.android.gms.ads.InterstitialAd interstitial;
    private com.facebook.ads.InterstitialAd interstitialAd;

    ImageView imgButtonAdd;

    LinearLayout LL_Done, closeDialog;

    Button btnYes, btnNo;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.setting, container, false);
        getActivity().setTitle("More Apps");

        FacebookSdk.sdkInitialize(getActivity());
        AppEventsLogger.activateApp(getActivity());
        AdSettings.addTestDevice(Utils.TestDeviceFB);

        RL_BannerAd = view.findViewById(R.id.adViewContainer);

        closeDialog = view.findViewById(R.id.closeDialog);

        btnYes = view.findViewById(R.id.btnYes);
        btnNo = view.findViewById(R.id.btnNo);

        btnYes.setOnClickListener(this);
        btnNo.setOnClickListener(this);

        // Arguments must be set and must hold a non-null "Dialog" string. Only the exact value
        // "onBack" shows the close prompt; any other value hides it.
        String Dialog = getArguments().getString("Dialog");
        assert Dialog != null;
        if (Dialog.equals("onBack")){
            closeDialog.setVisibility(View.VISIBLE);
        }else {
            closeDialog.setVisibility(View.GONE);
        }

        LL_Done = view.findViewById(R.id.LL_Done);
        // The Done bar is always hidden on this screen.
        LL_Done.setVisibility(View.GONE);

        imgButtonAdd = view.findViewById(R.id.imgButtonAdd);
        imgButtonAdd.setOnClickListener(this);

        TextView txtHeaderName = view.findViewById(R.id.txtHeaderName);

        // This list is replaced by the one AppData builds a few lines later, so only the rebuilt
        // list reaches the adapter.
        appDataBeansArrayList = new ArrayList<>();
        databaseAdapter = new DatabaseAdapter(getActivity());
        appDataBeansArrayList.addAll(databaseAdapter.getTodayAppData());
        appDataBeansArrayList.addAll(databaseAdapter.getAppdata());
        Collections.reverse(appDataBeansArrayList);


        AppAddRecyclerView = view.findViewById(R.id.AppAddRecyclerView);

        AppData();

        return view;

    }

    private void AppData() {

        // Despite the field's name, this is a grid with three items per row.
        linearLayoutManager = new GridLayoutManager(getActivity(), 3);
        AppAddRecyclerView.setLayoutManager(linearLayoutManager);

        appDataBeansArrayList = new ArrayList<AppDataBeans>();
        databaseAdapter = new DatabaseAdapter(getActivity());
        appDataBeansArrayList.addAll(databaseAdapter.getTodayAppData());
        appDataBeansArrayList.addAll(databaseAdapter.getAppdata());
        // Reversing the combined list puts the general entries first and today's entries last,
        // each group in flipped order. For example, today's [T1,T2] plus general [A1,A2] becomes
        // [A2,A1,T2,T1].
        Collections.reverse(appDataBeansArrayList);
        RecyclerSettingAdapter recyclerSettingAdapter = new RecyclerSettingAdapter(getActivity(), appDataBeansArrayList);
        AppAddRecyclerView.setAdapter(recyclerSettingAdapter);

    }

    /**
     * Creates and loads a new AdMob interstitial. Its listener shows the ad when it loads and asks
     * Facebook for one if loading fails. If creation throws, the exception is swallowed and
     * interstitial keeps its previous value.
     */
    public void displayAdMobInAd() {
        try {
            interstitial = new com.google.android.gms.ads.InterstitialAd(getActivity());
            interstitial.setAdUnitId(Utils.AM_INTERTITIAL);
        } catch (NullPointerException npe) {
        } catch (Exception e) {
        }
        AdRequest adRequest = new AdRequest.Builder().addTestDevice(Utils.TestDeviceID).build();
        interstitial.loadAd(adRequest);
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                // fall back to the Facebook interstitial
                loadInterstitialAd();
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                displayInterstitial();
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }
        });
    }

    /**
     * Shows the AdMob ad only when it reports loaded, and swallows any exception from the check or
     * from show.
     */
    public void displayInterstitial() {
        try {
            if (interstitial.isLoaded()) {
                interstitial.show();
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Replaces interstitialAd with a new Facebook ad that has this fragment as its listener, then
     * starts loading it.
     */
    private void loadInterstitialAd() {
        interstitialAd = new com.facebook.ads.InterstitialAd(getActivity(), Utils.BG_Intertitial_KEY);
        interstitialAd.setAdListener(this);
        interstitialAd.loadAd();
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {

    }

    @Override
    public void onInterstitialDismissed(Ad ad) {

    }

    /**
     * Facebook errors are ignored, so when both networks fail, no ad is shown.
     */
    @Override
    public void onError(Ad ad, AdError adError) {
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // The Facebook ad is shown as soon as it reports loaded.
        interstitialAd.show();
    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }

    /**
     * These are independent checks; a given view id matches at most one of them.
     */
    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.imgButtonAdd) {

            MainFragment mainFragment = new MainFragment();
            FragmentManager fragmentManager = getFragmentManager();
            // The transaction has no addToBackStack, so Back from the new MainFragment does not
            // reopen this screen.
            fragmentManager.beginTransaction().replace(R.id.MainContainer, mainFragment).commit();

        }

        if (v.getId() == R.id.btnYes){
            // Yes in the close prompt finishes Baikal.activity.
            Baikal.activity.finish();
        }

        if (v.getId() == R.id.btnNo){

            MainFragment mainFragment = new MainFragment();
            FragmentManager fragmentManager = getFragmentManager();
            // No in the close prompt returns to a new home fragment the same way the add button
            // does, again without a back-stack entry.
            fragmentManager.beginTransaction().replace(R.id.MainContainer, mainFragment).commit();

        }
    }
}
