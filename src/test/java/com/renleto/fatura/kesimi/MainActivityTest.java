/*
 * Drives MainActivity under Robolectric: types into both pages' fields, clicks their buttons and
 * checks the formatted results, the toasts, the events the FirebaseAnalytics stub writes to the
 * log, and the failure messages the ad stubs log.
 */
package com.renleto.fatura.kesimi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.util.DisplayMetrics;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity activity;

    @Before
    public void start() {
        // A fresh activity per test; setup() runs through resume, so both fragments' views exist.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Searches the whole window, so views on either pager page are found.
     */
    private TextView view(int id) {
        return activity.findViewById(id);
    }

    /**
     * Pairs expected texts and ids by index, so expected must be at least as long as ids.
     */
    private void assertTexts(String[] expected, int... ids) {
        for (int i = 0; i < ids.length; i++) {
            assertEquals(expected[i], view(ids[i]).getText().toString());
        }
    }

    /**
     * Checks only the newest line under the stub's tag, which holds the event name then the
     * Bundle's text with item_id=value; with nothing logged, get throws.
     */
    private void assertEventLogged(String itemId) {
        List<ShadowLog.LogItem> events = ShadowLog.getLogsForTag("FirebaseAnalytics");
        String last = events.get(events.size() - 1).msg;
        assertTrue(last, last.startsWith("select_content") && last.contains("item_id=" + itemId));
    }

    @Test
    public void bothScreensAreShownWithTheirViews() {
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        // Two fragments because the ViewPager keeps the page next to the current one alive.
        assertEquals(2, fragments.size());
        assertTrue(fragments.get(0) instanceof Fragment1);
        assertTrue(fragments.get(1) instanceof Fragment2);
        assertNotNull(fragments.get(0).getView().findViewById(R.id.hesapla1));
        assertNotNull(fragments.get(1).getView().findViewById(R.id.hesapla2));
        assertNotNull(MainActivity.mFirebaseAnalytics);
    }

    @Test
    public void screen1ComputesAndWritesZeroForAnEmptyInput() {
        int[] results = {R.id.tutar1, R.id.kdv18_1, R.id.kdvtevkifat1, R.id.kdvkalan1, R.id.toplam1};
        view(R.id.ton1).setText("10");
        view(R.id.fiyat1).setText("50");
        view(R.id.hesapla1).performClick();
        // 10 × 50 = 500; VAT at 20% is 100; a fifth of it, 20, is withheld; 80 remains; total 500
        // + 80 = 580.
        assertTexts(new String[] {"500.00", "100.00", "20.00", "80.00", "580.00"}, results);
        assertEventLogged("HesaplaClick1");

        view(R.id.fiyat1).setText("");
        view(R.id.hesapla1).performClick();
        // An empty price is rewritten to "0", so every result becomes 0.00.
        assertEquals("0", view(R.id.fiyat1).getText().toString());
        assertTexts(new String[] {"0.00", "0.00", "0.00", "0.00", "0.00"}, results);

        view(R.id.ton1).setText("2,5");
        view(R.id.fiyat1).setText("4");
        view(R.id.hesapla1).performClick();
        // A decimal comma is turned into a point: 2.5 × 4 = 10, VAT 2, withheld 0.40, remaining
        // 1.60, total 11.60.
        assertEquals("2.5", view(R.id.ton1).getText().toString());
        assertEquals("11.60", view(R.id.toplam1).getText().toString());
    }

    @Test
    public void screen1ResetClearsAndTellsThatNoAdLoaded() {
        view(R.id.ton1).setText("10");
        view(R.id.fiyat1).setText("50");
        view(R.id.hesapla1).performClick();
        view(R.id.sifirla1).performClick();
        assertTexts(new String[] {"", "", "", "", "", "", ""},
                R.id.ton1, R.id.fiyat1, R.id.tutar1, R.id.kdv18_1, R.id.kdvtevkifat1, R.id.kdvkalan1, R.id.toplam1);
        // Expected because the InterstitialAd stub's load always fails.
        assertEquals("Ad did not load", ShadowToast.getTextOfLatestToast());
        assertEventLogged("SifirlaClick1");
    }

    @Test
    public void screen2FormulaFollowsTheRadioChoice() {
        int[] results = {R.id.islemBedeli, R.id.kdv18_2, R.id.kdvtevkifat2, R.id.kdvkalan2, R.id.toplam2};
        // Both radio choices give this row: exclusive 1000 adds 200 VAT, inclusive 1200 divided by
        // 1.2 is the same 1000 base.
        String[] figures = {"1000.00", "200.00", "40.00", "160.00", "1160.00"};
        RadioGroup radioGroup = activity.findViewById(R.id.radiogrup);
        radioGroup.check(R.id.haric);
        view(R.id.tutar2).setText("1000");
        view(R.id.hesapla2).performClick();
        assertTexts(figures, results);
        assertEventLogged("HesaplaClick2");

        // Cleared so the next check proves the fields were rewritten, not left from the first run.
        for (int id : results) {
            view(id).setText("");
        }
        radioGroup.check(R.id.dahil);
        view(R.id.tutar2).setText("1200");
        view(R.id.hesapla2).performClick();
        assertTexts(figures, results);

        // "." is not a number: a toast appears and the earlier results stay.
        view(R.id.tutar2).setText(".");
        view(R.id.hesapla2).performClick();
        assertEquals("Geçersiz sayı", ShadowToast.getTextOfLatestToast());
        assertTexts(figures, results);
    }

    @Test
    public void screen2ResetClearsButKeepsTheRadioChoice() {
        RadioGroup radioGroup = activity.findViewById(R.id.radiogrup);
        radioGroup.check(R.id.dahil);
        view(R.id.tutar2).setText("1200");
        view(R.id.hesapla2).performClick();
        view(R.id.sifirla2).performClick();
        assertTexts(new String[] {"", "", "", "", "", ""},
                R.id.tutar2, R.id.islemBedeli, R.id.kdv18_2, R.id.kdvtevkifat2, R.id.kdvkalan2, R.id.toplam2);
        // Reset leaves the radio choice as it was.
        assertEquals(R.id.dahil, radioGroup.getCheckedRadioButtonId());
        assertEquals("Ad did not load", ShadowToast.getTextOfLatestToast());
        assertEventLogged("SifirlaClick2");
    }

    @Test
    public void eachScreenRequestsItsBannerAndInterstitial() {
        DisplayMetrics displayMetrics = activity.getResources().getDisplayMetrics();
        // Built from the stubs' message formats; the width is widthPixels / density cut down to
        // whole dp, e.g. 1080 px at density 2.625 gives 411dp.
        String banner = "LoadAdError: no ad server here for banner " + activity.getString(R.string.adaptive_banner_ad_unit_id)
                + ", adaptive " + (int) (displayMetrics.widthPixels / displayMetrics.density) + "dp";
        String interstitial = "Interstitial ad failed to load: no ad server here for interstitial "
                + activity.getString(R.string.InterstitialAd_ad_id);
        for (String tag : new String[] {"Fragment1", "Fragment2"}) {
            // Each fragment logs under its own class name as tag; Stream.toList needs Java 16 or
            // later.
            List<String> messages = ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).toList();
            assertTrue(tag + ": " + messages, messages.contains(banner) && messages.contains(interstitial));
        }
    }
}
