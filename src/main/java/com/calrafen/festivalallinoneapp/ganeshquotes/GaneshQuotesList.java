/*
 * Lists the Ganesh quotes in a vertical RecyclerView under a small native ad. onCreate sets the
 * layout manager before loadGaneshaQuotesList attaches the adapter, so the list can lay out as
 * soon as it has data. Leaving the screen, by its own back button or the system back key, returns
 * to the GaneshQuotes intro screen rather than straight home.
 */
package com.calrafen.festivalallinoneapp.ganeshquotes;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.calrafen.festivalallinoneapp.Adapters.AdapterGaneshQuotesListofRecyclerView;
import com.calrafen.festivalallinoneapp.NativeBannerAd;
import com.calrafen.festivalallinoneapp.R;
import com.calrafen.festivalallinoneapp.util.MyUtilClass;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Lists the quotes bundled in the ganesh_quotes string array; nothing is fetched over the network.
 */
public class GaneshQuotesList extends Activity {
    private RecyclerView mRecyclerView;
    /**
     * Stays null when the quote array is empty, since loadGaneshaQuotesList only creates the
     * adapter for a non-empty list.
     */
    private RecyclerView.Adapter mAdapter;
    private RecyclerView.LayoutManager mLayoutManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ganesh_quotes_list);

        // Initialize the Mobile Ads SDK.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // Uses the small_banner slot and the native_small_banner layout, unlike the intro screen's
        // big banner.
        new NativeBannerAd().nativeAdMobCalled(this,
                "ca-app-pub-0000000000000000/0000000002",
                R.id.small_banner,
                R.layout.native_small_banner,
                false);

        findViewById(R.id.gsl_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(),GaneshQuotes.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
                finish();
            }
        });

        mRecyclerView = findViewById(R.id.gql_recycler_view);
        mLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLayoutManager);

        loadGaneshaQuotesList(GaneshQuotesList.this);
    }

    /**
     * Copies the string array into a mutable list and hands that list to the adapter. With an
     * empty array the list stays empty, no adapter is set, and a short toast is shown instead.
     * With, say, 12 entries, both size logs print 12 and the adapter gets all 12 quotes in array
     * order.
     */
    private void loadGaneshaQuotesList(final Activity activity) {

        String[] stringList = getResources().getStringArray(R.array.ganesh_quotes);
        List<String> quotesList = new ArrayList<>();
        MyUtilClass.getInstance().logEShowingLogCat("QuotesList","stringList size is ",""+stringList.length);
        if(stringList.length > 0)
            quotesList.addAll(Arrays.asList(stringList));

        if (stringList.length > 0 && quotesList.size() > 0) {
            MyUtilClass.getInstance().logEShowingLogCat("QuotesList","QuotesList size is ",""+quotesList.size());
            mAdapter = new AdapterGaneshQuotesListofRecyclerView(activity, quotesList);
            mRecyclerView.setAdapter(mAdapter);
            mAdapter.notifyDataSetChanged();
        } else {
            Toast.makeText(activity, "Unable to get quotes, please try after sometimes", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Goes back one level to the intro screen, not to the home screen.
        startActivity(new Intent(getApplicationContext(),GaneshQuotes.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
        finish();
    }
}
