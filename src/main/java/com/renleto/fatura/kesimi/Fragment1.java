/*
 * Works out a VAT invoice with withholding from a quantity and a unit price, and shows a banner
 * and an interstitial ad around it. onCreateView binds the views, adds a banner AdView to its
 * container, starts one interstitial load and wires the calculate and reset buttons. onViewCreated
 * then initialises the ads SDK, and only its completion callback calls loadBanner. The reset
 * button consumes the loaded interstitial through showInterstitial. onDestroyView releases the
 * banner. Each click logs an analytics event through the static instance held by MainActivity.
 */
package com.renleto.fatura.kesimi;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.firebase.analytics.FirebaseAnalytics;

public class Fragment1 extends Fragment {
    Button hesaplaButton1, sifirlaButton1, destekbutton1;
    TextView tonText1, fiyatText1, tutarText1, kdv_1,tevkifat1, kdvkalan_1, toplam_1;
    /**
     * Results of the latest calculation. Each calculate click overwrites all five before it reads
     * or shows any of them, so no value carries over between clicks.
     */
    float tutartut, kdvtut, tevkifattut, kdvkalantut, toplamtut;
    Intent intent;
    String Tag = "Fragment1";
    private InterstitialAd mInterstitialAd;
    private FrameLayout adContainerView;
    private  AdView adView;
    private static final String AD_UNIT_ID = "ca-app-pub-3940256099942544/6300978111"; // Test Ad Unit ID
    private AdView mAdView;
    private boolean initialLayoutComplete = false;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment's container attaches the returned view
        // itself.
        View view = inflater.inflate(R.layout.fragment1_layout, container, false);
        hesaplaButton1 = view.findViewById(R.id.hesapla1);
        sifirlaButton1 = view.findViewById(R.id.sifirla1);
        tonText1 = view.findViewById(R.id.ton1);
        fiyatText1 = view.findViewById(R.id.fiyat1);
        tutarText1 = view.findViewById(R.id.tutar1);
        kdv_1 = view.findViewById(R.id.kdv18_1);
        tevkifat1 = view.findViewById(R.id.kdvtevkifat1);
        kdvkalan_1 = view.findViewById(R.id.kdvkalan1);
        toplam_1 = view.findViewById(R.id.toplam1);
        // Banner içerik dinleyicisi Banner'ın boyutu için.
        adContainerView = view.findViewById(R.id.adView);
        // The AdView is built in code and has no unit id or size yet. loadBanner sets both before
        // loadAd, and it only runs later, once SDK initialisation completes.
        adView = new AdView(getContext());
        adContainerView.addView(adView);

        // The listener only logs. A failed banner load leaves the container empty and is never
        // retried here.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                Log.d(Tag, loadAdError.toString());
                initialLayoutComplete = false;
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                Log.d(Tag, "yüklendi");
            }
        });

        // One default request is shared by the interstitial load below.
        AdRequest adRequest = new AdRequest.Builder().build();
        // One interstitial is requested each time the view is created. mInterstitialAd stays null
        // until onAdLoaded runs and is set back to null on failure or once it has been shown.
        InterstitialAd.load(getActivity(), getString(R.string.InterstitialAd_ad_id), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                // The mInterstitialAd reference will be null until
                // an ad is loaded.
                mInterstitialAd = interstitialAd;
                Log.d(Tag, "onLoad");

            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                // Handle the error
                Log.d(Tag, "Interstitial ad failed to load: " + loadAdError.getMessage());
                Log.d(Tag, loadAdError.toString());
                mInterstitialAd = null;

            }
        });

// Empty inputs are filled with "0" first, so pressing calculate on a blank form shows 0.00 in
// every result field instead of a parse error.
hesaplaButton1.setOnClickListener(new View.OnClickListener() {
    @Override
    public void onClick(View v) {

        if (tonText1.getText().toString().isEmpty()) {
            tonText1.setText("0");
        }
        if (fiyatText1.getText().toString().isEmpty()) {
            fiyatText1.setText("0");
        }
        // A comma decimal mark is written back as a point, as the parse below reads only that.
        tonText1.setText(tonText1.getText().toString().replace(',', '.'));
        fiyatText1.setText(fiyatText1.getText().toString().replace(',', '.'));

        // Worked example: ton 10 and fiyat 50 give tutartut 500. The rate applied is 20 percent,
        // so kdvtut is 100. Then tevkifattut is 20, kdvkalantut is 80 and toplamtut is 580.
        // An input that is still no number, such as a lone point, is refused with a toast.
        try {
            tutartut = Float.parseFloat(tonText1.getText().toString()) * Float.parseFloat(fiyatText1.getText().toString());
        } catch (NumberFormatException e) {
            Toast.makeText(getActivity(), "Geçersiz sayı", Toast.LENGTH_SHORT).show();
            return;
        }
        // Both the withheld and the remaining VAT come from kdvtut at 2/10 and 8/10, so together
        // they always add back up to kdvtut. Only the remaining part is added to the total.
        kdvtut = tutartut * 20 / 100;
        tevkifattut = kdvtut * 2 / 10;
        kdvkalantut = kdvtut * 8 / 10;
        toplamtut = tutartut + kdvkalantut;

        // String.format uses the default locale, so the two-decimal results may show a comma as
        // the decimal mark on some devices.
        tutarText1.setText(String.format("%.2f", tutartut));
        kdv_1.setText(String.format("%.2f", kdvtut));
        tevkifat1.setText(String.format("%.2f", tevkifattut));
        kdvkalan_1.setText(String.format("%.2f", kdvkalantut));
        toplam_1.setText(String.format("%.2f", toplamtut));

        // Every click that computes logs a SELECT_CONTENT event whose item id names the button and
        // the fragment.
        Bundle analitic = new Bundle();
        analitic.putString(FirebaseAnalytics.Param.ITEM_ID, "HesaplaClick1");
        analitic.putString(FirebaseAnalytics.Param.ITEM_NAME, "HesaplaClick1");
        analitic.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "image");
        MainActivity.mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, analitic);
    }

});

// Clears the inputs and all five results, then tries to show the interstitial.
sifirlaButton1.setOnClickListener(new View.OnClickListener() {
    @Override
    public void onClick(View v) {

        tonText1.setText("");
        tutarText1.setText("");
        fiyatText1.setText("");
        kdv_1.setText("");
       tevkifat1.setText("");
        kdvkalan_1.setText("");
        toplam_1.setText("");

        // The ad is consumed here. A new interstitial is only requested when onCreateView runs
        // again, so later resets in the same view get the "Ad did not load" toast.
        showInterstitial();


        Bundle analitic = new Bundle();
        analitic.putString(FirebaseAnalytics.Param.ITEM_ID, "SifirlaClick1");
        analitic.putString(FirebaseAnalytics.Param.ITEM_NAME, "SifirlaClick1");
        analitic.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "image");
        MainActivity.mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, analitic);


    }
});

        return view;


    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // SDK initialisation is asynchronous. The banner is loaded from the completion callback so
        // that it is requested only after the SDK is ready.
        MobileAds.initialize(requireContext(), new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                loadBanner();
            }
        });
    }
    /**
     * The reference is cleared right after show so the same ad object is never shown twice. With
     * no loaded ad, it only shows a toast.
     */
    private void showInterstitial(){
        if (mInterstitialAd != null) {
            mInterstitialAd.show(getActivity());
            mInterstitialAd = null;
        } else {
            Toast.makeText(getActivity(), "Ad did not load", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onDestroyView() {
        // The banner is destroyed together with the fragment's view, because a new AdView is
        // created every time onCreateView runs.
        adView.destroy();
        super.onDestroyView();
    }

    /**
     * The unit id and the size must both be set on the AdView before loadAd is called.
     */
    private void loadBanner(){
        Log.d(Tag,"loadBanner: rekalm yüklenmeye calisiyor");
        adView.setAdUnitId(getString(R.string.adaptive_banner_ad_unit_id));
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        AdRequest request = new AdRequest.Builder().build();
        adView.loadAd(request);
    }

    private AdSize getAdSize() {
        // Determine the screen width in dp to use for the ad width.
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // The width is converted from pixels to dp and truncated. For example, 1080 px at density
        // 2.75 gives 392.7, which becomes 392 dp.
        int adWidth = (int) (displayMetrics.widthPixels / displayMetrics.density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                getContext(), adWidth);
    }


}
