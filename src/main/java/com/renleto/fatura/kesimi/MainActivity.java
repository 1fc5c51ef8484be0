/*
 * Puts two calculator pages in a swipeable ViewPager, page 0 titled "Ton x Fiyat" and page 1 "Kdv
 * Haric / Dahil", after creating the analytics handle.
 */
package com.renleto.fatura.kesimi;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Hosts the two calculator screens as pages, and sets up the analytics that their buttons log to.
 */
public class MainActivity extends FragmentActivity {
    /**
     * Static so that code outside this activity can reach it; it is replaced on every onCreate,
     * and MainActivityTest checks that it is non-null after launch.
     */
    public static FirebaseAnalytics mFirebaseAnalytics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate, which can recreate saved fragments, so the field is
        // already set when they run.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ViewPager pager = findViewById(R.id.pager);
        // With this behaviour only the visible page is resumed; the ViewPager still keeps the
        // neighbouring page created, so both fragments exist.
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public int getCount() {
                return 2;
            }

            @NonNull
            @Override
            public Fragment getItem(int position) {
                // Only called for a position without a fragment yet; any position other than 0
                // gives Fragment2.
                return position == 0 ? new Fragment1() : new Fragment2();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return position == 0 ? "Ton x Fiyat" : "Kdv Haric / Dahil";
            }
        });
    }
}
