/*
 * Builds the home screen: it inflates fragment_main, wires four tiles to onClick, sizes the logo
 * and tiles as fractions of the screen width, and attaches an AdMob banner once it loads. onClick
 * sends each tile to one of four places: gallery picking through Baikal, the privacy fragment, the
 * Blackbird activity, or the SettingActivity / more-apps branch. Interstitials chain two networks.
 * A Facebook interstitial shows itself as soon as it loads and on error hands over to
 * displayAdMobInAd, whose AdMob ad is shown from its own onAdLoaded through displayInterstitial.
 */
package com.galmerix.selfiephotoeditor.Fusion;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.facebook.FacebookSdk;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.galmerix.selfiephotoeditor.Apollo.Baikal;
import com.galmerix.selfiephotoeditor.Apollo.Blackbird;
import com.galmerix.selfiephotoeditor.Dagwood.AddOptimization;
import com.galmerix.selfiephotoeditor.Dagwood.Utils;
import com.galmerix.selfiephotoeditor.R;
import com.galmerix.selfiephotoeditor.exit.SettingActivity;
import com.galmerix.selfiephotoeditor.exit.services.Common;

public class MainFragment extends Fragment implements View.OnClickListener, InterstitialAdListener {

    ImageView ic_logo;
    LinearLayout txtGallery, txtMyWork, txtAdd, txtPrivacy;

    RelativeLayout RL_BannerAd;

    AdView adView;

    /**
     * Assigned in initViewBounds, which reads its width to size every view.
     */
    Display display;

    /**
     * Stays null until displayAdMobInAd creates it; displayInterstitial reads it later.
     */
    public com.google.android.gms.ads.InterstitialAd interstitial;
    /**
     * Assigned by loadInterstitialAd and read in onAdLoaded(Ad), so it must be set before that
     * callback fires.
     */
    private com.facebook.ads.InterstitialAd interstitialAd;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_main, container, false);

        // FindControl must run first because initViewBounds sets layout params on the views it
        // looks up. An exception anywhere in this chain skips the remaining steps, but the
        // inflated view is still returned.
        try {
            FindControl(rootView);
            initViewBounds();
            FacebookSdk.sdkInitialize(getActivity());
            AppEventsLogger.activateApp(getActivity());
            AdSettings.addTestDevice(Utils.TestDeviceFB);
            AddOptimization.loadADAudiounce();

        } catch (Exception ignored) {
        }

        return rootView;
    }

    private void FindControl(View view) {
        RL_BannerAd = view.findViewById(R.id.adViewContainer);

        ic_logo = view.findViewById(R.id.ic_logo);

        txtGallery = view.findViewById(R.id.txtGallery);
        txtMyWork = view.findViewById(R.id.txtMyWork);
        txtAdd = view.findViewById(R.id.txtAdd);
        txtPrivacy = view.findViewById(R.id.txtPrivacy);

        txtGallery.setOnClickListener(this);
        txtMyWork.setOnClickListener(this);
        txtAdd.setOnClickListener(this);
        txtPrivacy.setOnClickListener(this);

        // The banner is built in code and only enters RL_BannerAd once it has loaded, so the
        // container stays empty while no ad is available.
        adView = new AdView(getActivity());
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId(Utils.AM_BANNER_ON_HOME);
        AdRequest adRequest = new AdRequest.Builder().addTestDevice(Utils.TestDeviceID).build();
        adView.loadAd(adRequest);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();

                try {
                    // Clearing first keeps exactly one child: onAdLoaded fires again on each
                    // banner refresh, and adding a view that already has a parent throws
                    // IllegalStateException, which the catch would only print.
                    RL_BannerAd.removeAllViews();
                    RL_BannerAd.addView(adView);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });


    }

    /**
     * Every size and margin, vertical ones included, is a percentage of the display width, so the
     * layout scales with width alone. Each expression multiplies before dividing so integer
     * division does not truncate the fraction to zero.
     */
    private void initViewBounds() {
        display = getActivity().getWindowManager().getDefaultDisplay();

        int height = display.getHeight();
        int width = display.getWidth();


        // For a width of 1080 px the logo is 756 x 432 px with a 194 px top margin (1080*18/100 =
        // 194.4, truncated).
        RelativeLayout.LayoutParams
                paramlogo = new RelativeLayout.LayoutParams(
                width * 70 / 100,
                width * 40 / 100);

        paramlogo.setMargins(0, width * 18 / 100, 0, 0);
        paramlogo.addRule(RelativeLayout.CENTER_HORIZONTAL);
        ic_logo.setLayoutParams(paramlogo);


        RelativeLayout.LayoutParams
                paramBtnGallery = new RelativeLayout.LayoutParams(
                width * 40 / 100, width * 40 / 100);

        // At a width of 1080 px the gallery tile and the txtAdd tile are both 432 px squares, 54
        // px in from their own side and 756 px down. They mirror each other through
        // ALIGN_PARENT_LEFT and ALIGN_PARENT_RIGHT.
        paramBtnGallery.setMargins(width * 5 / 100, width * 70 / 100, 0, 0);
        paramBtnGallery.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        txtGallery.setLayoutParams(paramBtnGallery);


        RelativeLayout.LayoutParams
                paramBtnAddFolder = new RelativeLayout.LayoutParams(
                width * 43 / 100, RelativeLayout.LayoutParams.WRAP_CONTENT);

        // The lower row starts 115% of width down (1242 px at 1080), below the upper tiles' bottom
        // edge at 756 + 432 = 1188 px. WRAP_CONTENT lets its height follow its content.
        paramBtnAddFolder.setMargins(width * 2 / 100, width * 115 / 100, 0, 0);
        paramBtnAddFolder.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        txtMyWork.setLayoutParams(paramBtnAddFolder);

        RelativeLayout.LayoutParams
                paramBtnCategory = new RelativeLayout.LayoutParams(
                width * 40 / 100,
                width * 40 / 100);

        paramBtnCategory.setMargins(0, width * 70 / 100, width * 5 / 100, 0);
        paramBtnCategory.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        txtAdd.setLayoutParams(paramBtnCategory);


        RelativeLayout.LayoutParams
                paramBtnOthers = new RelativeLayout.LayoutParams(
                width * 43 / 100, RelativeLayout.LayoutParams.WRAP_CONTENT);

        paramBtnOthers.setMargins(0, width * 115 / 100, width * 5 / 100, 0);
        paramBtnOthers.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        txtPrivacy.setLayoutParams(paramBtnOthers);

    }

    @Override
    public void onClick(View v) {

        FragmentManager fragmentManager = getFragmentManager();

        switch (v.getId()) {
            case R.id.txtGallery:
                // The static Cat and counter fields on Baikal are set before pickFromGallery runs,
                // so that call sees these values.
                Baikal.Cat = 3;
                Baikal.counter = 1;
                Baikal.pickFromGallery();
                break;

            case R.id.txtPrivacy:

                PrivacyPolicyFragment privacyPolicyFragment = new PrivacyPolicyFragment();
                // addToBackStack lets Back return from the privacy screen to this fragment.
                fragmentManager.beginTransaction().replace(R.id.MainContainer, privacyPolicyFragment)
                        .addToBackStack(null).commit();

                break;

            case R.id.txtAdd:
                // no more-apps data loaded yet: open the store listing instead
                if (Common.allAppsArrayList.size() == 0 && Common.withBannersArrayList.size() == 0 && Common.commonAllAppsArrayList.size() == 0 && Common.withoutBannersArrayList.size() == 0) {
                        Utils.moreApps(getActivity());
                    } else {

                        // This branch leaves the home screen and opens SettingActivity. The "Exit
                        // Dialog" extra with value "OnClick" marks the screen as opened by a tap,
                        // and right_in/left_out animate the switch.
                        getActivity().finish();
                        Intent intent = new Intent(getActivity(), SettingActivity.class);
                        intent.putExtra("Exit Dialog", "OnClick");
                        startActivity(intent);
                        getActivity().overridePendingTransition(R.anim.right_in, R.anim.left_out);
                        getActivity().finish();

                    }
                break;

            case R.id.txtMyWork:

                // Baikal.activity is finished before Blackbird starts, so Back from Blackbird does
                // not land on it.
                Baikal.activity.finish();
                Intent intent = new Intent(getActivity(), Blackbird.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * Same pattern as SettingFragment: if creation fails the exception is swallowed, leaving
     * interstitial null for loadAd below.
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
        // Only onAdLoaded acts, showing the ad at once through displayInterstitial. The other
        // overrides just defer to AdListener, so a load failure here ends the chain.
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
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
     * Shows the AdMob ad only when it reports loaded. Any exception from the check or from show is
     * swallowed, so an early call has no visible effect.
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
     * Each call replaces interstitialAd with a new Facebook ad that has this fragment as its
     * listener, so the callbacks below refer to the latest request.
     */
    private void loadInterstitialAd() {
        interstitialAd = new com.facebook.ads.InterstitialAd(getActivity(), Utils.BG_Intertitial_KEY);
        interstitialAd.setAdListener(this);
        interstitialAd.loadAd();
    }

    /**
     * The displayed, dismissed, clicked and impression callbacks do nothing; only onError and
     * onAdLoaded drive the flow.
     */
    @Override
    public void onInterstitialDisplayed(Ad ad) {

    }

    @Override
    public void onInterstitialDismissed(Ad ad) {

    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // fall back to the AdMob interstitial
        displayAdMobInAd();
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // The ad is shown the moment loading completes, whatever the user is doing at that point.
        interstitialAd.show();
    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }
}
