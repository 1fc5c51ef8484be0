/*
 * Splits one amount into its net value, 20 percent VAT, withheld VAT (2/10) and remaining VAT
 * (8/10), and shows the total. A radio choice says whether the amount excludes or already includes
 * the VAT. The ad flow matches the quantity-and-price screen: onCreateView binds views, adds the
 * banner AdView and starts one interstitial load. onViewCreated initialises the SDK, and its
 * callback loads the banner. The reset button shows the interstitial once. Both buttons log
 * analytics events through the static instance in MainActivity.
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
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

public class Fragment2 extends Fragment {
    Button hesaplaButton2, sifirlaButton2, destekbutton2;
    TextView tutarText2, islem2, kdv_2,
            tevkifat2, kdvkalan_2, toplam_2;
    /**
     * islemtut is written only in the VAT-inclusive branch. In the exclusive branch, the net
     * amount shown is tutartut itself.
     */
    float tutartut, kdvtut, tevkifattut, kdvkalantut, toplamtut, islemtut;
    Intent intent;
    RadioGroup radioGroup;
    /**
     * Reassigned on every calculate click to the button checked at that moment.
     */
    RadioButton radioButton;
    String Tag = "Fragment2";
    private InterstitialAd mInterstitialAd;
    private FrameLayout adContainerView;
    private  AdView adView;
    private static final String AD_UNIT_ID = "ca-app-pub-3940256099942544/6300978111"; // Test Ad Unit ID
    private AdView mAdView;
    private boolean initialLayoutComplete = false;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment2_layout, container, false);
        hesaplaButton2 = view.findViewById(R.id.hesapla2);
        sifirlaButton2 = view.findViewById(R.id.sifirla2);
        islem2 = view.findViewById(R.id.islemBedeli);
        tutarText2 = view.findViewById(R.id.tutar2);
        kdv_2 = view.findViewById(R.id.kdv18_2);
        tevkifat2 = view.findViewById(R.id.kdvtevkifat2);
        kdvkalan_2 = view.findViewById(R.id.kdvkalan2);
        toplam_2 = view.findViewById(R.id.toplam2);
        // The checked button's visible text chooses the formula, so the layout labels must match
        // the two string literals in the click handler exactly.
        radioGroup = view.findViewById(R.id.radiogrup);

        adContainerView = view.findViewById(R.id.adView);
        // Built without a unit id or size. Both are set in loadBanner, which runs only after SDK
        // initialisation completes.
        adView = new AdView(getContext());
        adContainerView.addView(adView);

        // Failures are only logged. The banner is not requested again.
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
                Log.d(Tag,"yüklendi");
            }
        });

        AdRequest adRequest = new AdRequest.Builder().build();
        // mInterstitialAd stays null until this load succeeds and is reset to null if it fails or
        // once it has been shown.
        InterstitialAd.load(getActivity(), getString(R.string.InterstitialAd_ad_id), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                // The mInterstitialAd reference will be null until
                // an ad is loaded.
                mInterstitialAd = interstitialAd;
                Log.d(Tag,"onLoad");

            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                // Handle the error
                Log.d(Tag, "Interstitial ad failed to load: " + loadAdError.getMessage());
                Log.d(Tag, loadAdError.toString());
                mInterstitialAd = null;

            }
        });

        // The selected button is looked up through the inflated root view captured from
        // onCreateView, so the label is read from the current selection on every click.
        hesaplaButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                int selectedId = radioGroup.getCheckedRadioButtonId();
                radioButton = view.findViewById(selectedId);
                String selectedLabel = radioButton.getText().toString();

                if (tutarText2.getText().toString().isEmpty()) {
                    tutarText2.setText("0");
                }
                // A comma decimal mark is written back as a point; an input that is still no number,
                // such as a lone point, is refused with a toast.
                tutarText2.setText(tutarText2.getText().toString().replace(',', '.'));
                try {
                    // The parsed value is discarded here. This parse only rejects bad input before
                    // any result field changes. Each branch below parses the text again.
                    Float.parseFloat(tutarText2.getText().toString());
                } catch (NumberFormatException e) {
                    Toast.makeText(getActivity(), "Geçersiz sayı", Toast.LENGTH_SHORT).show();
                    return;
                }

                // The amount excludes the 20 percent. For example, 1000 gives kdvtut 200,
                // tevkifattut 40, kdvkalantut 160 and toplamtut 1160, and islem2 shows the input
                // unchanged.
                if (selectedLabel.equals("Kdv Haric Tutar")) {

                    // The toast names the chosen mode by appending a suffix to the button's label.
                    Toast.makeText(getActivity(), selectedLabel + "a göre hesaplanmıştır", Toast.LENGTH_SHORT).show();

                    tutartut = Float.parseFloat(tutarText2.getText().toString());
                    // This parses the same text again, so kdvtut equals tutartut * 20 / 100.
                    kdvtut = Float.parseFloat(tutarText2.getText().toString()) * 20 / 100;
                    tevkifattut = kdvtut * 2 / 10;
                    kdvkalantut = kdvtut * 8 / 10;
                    toplamtut = tutartut + kdvkalantut;

                    // With no VAT inside the amount, the net field shows the input as entered,
                    // rounded to two decimals.
                    islem2.setText(String.format("%.2f", tutartut));
                    kdv_2.setText(String.format("%.2f", kdvtut));
                    tevkifat2.setText(String.format("%.2f", tevkifattut));
                    kdvkalan_2.setText(String.format("%.2f", kdvkalantut));
                    toplam_2.setText(String.format("%.2f", toplamtut));

                }

                // The amount includes the 20 percent, which is divided back out. For example, 1200
                // gives islemtut 1000 and kdvtut 200 (1200 * 20 / 120). Then tevkifattut is 40,
                // kdvkalantut 160 and toplamtut 1160.
                if (selectedLabel.equals("Kdv Dahil Tutar")) {
                    Toast.makeText(getActivity(), selectedLabel + "a göre hesaplanmıştır", Toast.LENGTH_SHORT).show();

                    tutartut = Float.parseFloat(tutarText2.getText().toString());
                    // Dividing by 120 and multiplying by 100 removes the 20 percent. For example,
                    // 600 gives 500.
                    islemtut = tutartut * 100 / 120;
                    kdvtut = Float.parseFloat(tutarText2.getText().toString()) * 20 / 120;
                    tevkifattut = kdvtut * 2 / 10;
                    kdvkalantut = kdvtut * 8 / 10;
                    // The net part is recomputed with the same expression as islemtut, so the
                    // total is net plus the remaining 8/10 of the VAT.
                    toplamtut = (tutartut * 100 / 120) + kdvkalantut;

                    islem2.setText(String.format("%.2f", islemtut));
                    kdv_2.setText(String.format("%.2f", kdvtut));
                    tevkifat2.setText(String.format("%.2f", tevkifattut));
                    kdvkalan_2.setText(String.format("%.2f", kdvkalantut));
                    toplam_2.setText(String.format("%.2f", toplamtut));

                }

                // The two branches are separate ifs with different labels, so at most one runs. If
                // neither label matches, no result changes, but this event is still logged.
                Bundle analitic = new Bundle();
                analitic.putString(FirebaseAnalytics.Param.ITEM_ID, "HesaplaClick2");
                analitic.putString(FirebaseAnalytics.Param.ITEM_NAME, "HesaplaClick2");
                analitic.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "image");
                MainActivity.mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, analitic);

            }
        });

        // Clears the amount and all five result fields, then consumes the interstitial if one is
        // loaded.
        sifirlaButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                tutarText2.setText("");
                islem2.setText("");
                kdv_2.setText("");
                tevkifat2.setText("");
                kdvkalan_2.setText("");
                toplam_2.setText("");

                // After this call mInterstitialAd is null until the view is created again, because
                // only onCreateView requests an interstitial.
                showInterstitial();

                Bundle analitic = new Bundle();
                analitic.putString(FirebaseAnalytics.Param.ITEM_ID, "SifirlaClick2");
                analitic.putString(FirebaseAnalytics.Param.ITEM_NAME, "SifirlaClick2");
                analitic.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "image");
                MainActivity.mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, analitic);

            }
        });

        return view;

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs each time the view is created. The banner request waits for the completion
        // callback.
        MobileAds.initialize(requireContext(), new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                loadBanner();
            }
        });
    }

    /**
     * The reference is cleared right after show so the same ad is not shown twice. Otherwise it
     * only shows a toast.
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
        // The AdView belongs to this view instance, and onCreateView builds a fresh one each time,
        // so it is destroyed here.
        adView.destroy();
        super.onDestroyView();
    }

    /**
     * The unit id and the adaptive size have to be on the AdView before loadAd sends the request.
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
        // The width in pixels is divided by the density and truncated to whole dp. For example,
        // 720 px at density 2 gives 360 dp.
        int adWidth = (int) (displayMetrics.widthPixels / displayMetrics.density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                getContext(), adWidth);
    }


}
