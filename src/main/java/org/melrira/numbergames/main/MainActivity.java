package org.melrira.numbergames.main;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import org.melrira.numbergames.R;
import org.melrira.numbergames.ads.AdHandler;
import org.melrira.numbergames.databinding.ActivityMainBinding;

/**
 * Main activity which hosts all fragments of the app.
 */
public class MainActivity extends AppCompatActivity {
    /** Intent extra to initialize the dark mode. */
    public static final String P_INIT_DARK_MODE = "initDarkMode";

    private ActivityMainBinding binding;

    private AdHandler adHandler;

    @Override
    public void applyOverrideConfiguration(Configuration overrideConfiguration) {
        // On API 25 and lower, the override is applied only when the activity's ui mode differs
        // from the application's.
        if (Build.VERSION.SDK_INT > 25 || getResources().getConfiguration().uiMode
                != getApplicationContext().getResources().getConfiguration().uiMode) {
            super.applyOverrideConfiguration(overrideConfiguration);
        }
    }

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        // A copy is modified so the base context's own configuration stays unchanged.
        Configuration configuration = new Configuration(newBase.getResources().getConfiguration());

        // Caps the font scale, e.g. a system value of 1.3 becomes 1.1. Smaller scales pass
        // through.
        if (configuration.fontScale > 1.1f) {
            configuration.fontScale = 1.1f;
        }

        applyOverrideConfiguration(configuration);
    }

    /**
     * Display the fragments of the app instead of wait part.
     */
    public void displayMainFragment() {
        binding.waitPart.setVisibility(View.GONE);
        binding.mainFragment.setVisibility(View.VISIBLE);
    }

    /**
     * A long running activity is going on so display a progress bar.
     */
    public void displayWaitPart() {
        binding.mainFragment.setVisibility(View.INVISIBLE);
        binding.waitPart.setVisibility(View.VISIBLE);
        // The progress bar restarts at 0 each time the wait part is shown.
        binding.progressBar.setProgress(0);
    }

    /**
     * Init the currently enabled ad. This method is called by a fragment
     * which shall show an ad.
     *
     * @param view view for the ad
     */
    public void initAd(View view) {
        adHandler.initAd(this, view);
    }

    /**
     * Leave the current ad.
     */
    public void leaveAd() {
        adHandler.leaveAd();
    }

    /**
     * Set up the activity (fragment and toolbar). Also init the ads.
     *
     * @param savedInstanceState not used
     */
    @Override
    @SuppressLint("SourceLockedOrientationActivity")
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // Dark mode is applied again only when the launching intent asks for it.
        if (intent.getBooleanExtra(P_INIT_DARK_MODE, false)) {
            NumberApplication.initDarkMode();
        }

        binding = ActivityMainBinding.inflate(getLayoutInflater());

        setContentView(binding.getRoot());

        binding.waitPart.setVisibility(View.GONE);
        setSupportActionBar(binding.toolbar);

        FragmentManager fragmentManager = getSupportFragmentManager();
        int nrOfTransactions = fragmentManager.getBackStackEntryCount();
        // The main menu is added only to an empty back stack, so a recreated activity keeps the
        // fragments it restored.
        if (nrOfTransactions == 0) {
            final FragmentTransaction transaction = fragmentManager.beginTransaction();

            transaction.replace(R.id.mainFragment, new MainMenuFragment());

            transaction.commit();
        }

        adHandler = new AdHandler();
        adHandler.initAd(this, binding.getRoot());
        // Ads are initialised before consent setup is started.
        adHandler.setupConsent(this);

        // Small screens are locked to portrait
        DisplayMetrics displayMetrics = new DisplayMetrics();
        Display dataDisplay = getWindowManager().getDefaultDisplay();
        dataDisplay.getMetrics(displayMetrics);
        // Height in scaled units, e.g. 1280 px at scaledDensity 3.0 gives about 427, which stays
        // unlocked. Below 383, portrait is forced.
        float scaledHeight = displayMetrics.heightPixels / displayMetrics.scaledDensity;
        if (scaledHeight < 383) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /**
     * Set the progress if any is running.
     *
     * @param progress progress to set
     */
    public void setProgressIndicator(int progress) {
        binding.progressBar.setProgress(progress);
    }
}
