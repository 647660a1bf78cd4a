package org.melrira.numbergames.main;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import org.melrira.numbergames.R;
import org.melrira.numbergames.ads.EventLogger;
import org.melrira.numbergames.databinding.AdWgcBinding;
import org.melrira.numbergames.databinding.FragmentMainMenuBinding;
import org.melrira.numbergames.games.calculation.CalculationInformation;
import org.melrira.numbergames.games.kakuro.KakuroInformation;
import org.melrira.numbergames.games.placenumbers.PlaceNumbersInformation;
import org.melrira.numbergames.games.sudoku.SudokuInformation;
import org.melrira.numbergames.settings.DarkModeSettings;
import org.melrira.numbergames.tools.fragments.FragmentBase;
import org.melrira.numbergames.tools.views.MainMenuItem;

/**
 * Main menu displaying all possibilities in a menu.
 */
public class MainMenuFragment extends FragmentBase<FragmentMainMenuBinding> {

    /** Item type for real game. */
    private static final int INT_GAME = 1;
    /** Facebook item in the menu. */
    private static final int INT_FACEBOOK = 2;
    /** Items to show in the menu. */
    private final MainMenuItem[] games;

    /**
     * Constructor.
     */
    public MainMenuFragment() {
        // Array order is menu order. The Facebook entry comes last, and the ad is appended after
        // all entries.
        games = new MainMenuItem[5];

        games[0] = new PlaceNumbersInformation(INT_GAME);
        games[1] = new KakuroInformation(INT_GAME);
        games[2] = new SudokuInformation(INT_GAME);
        games[3] = new CalculationInformation(INT_GAME);
        // INT_FACEBOOK makes onClickGame open a link instead of starting a fragment.
        games[4] = new FacebookMenuItem(INT_FACEBOOK);
    }

    /**
     * Try to call the intent to raise facebook or a browser.
     */
    private void callFacebookIntent() {
        EventLogger.clickFacebook();
        try {
            // If no app can open the first page, a second page is tried. If that also fails, the
            // error is only logged.
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://www.facebook.com/n/?groups/000000000000000/")));
        } catch(Exception e) {

            try {
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://www.facebook.com/pg/makers.example/community")));
            } catch (Exception e1) {
                Log.d("Error", e1.getMessage());
            }
        }
    }

    /**
     * Make the list of the menu items. The definition of this list is made
     * by the 'games' list. This is the glue for the corresponding views.
     */
    private void makeGameList() {
        LinearLayout menuLayout = binding.menu;
        // Existing views are cleared first, so another setupView call does not duplicate the
        // entries.
        menuLayout.removeAllViews();
        LayoutInflater inflater = getLayoutInflater();
        for (MainMenuItem dynamicMenuItem : games) {
            dynamicMenuItem.makeView(inflater, menuLayout);
            dynamicMenuItem.setEvents(this::onClickGame);
        }
        // Inflated attached to the menu, so the ad sits below all game entries.
        AdWgcBinding adBinding = AdWgcBinding.inflate(inflater, menuLayout, true);

        adBinding.getRoot().setOnClickListener(this::onClickAd);
    }

    /**
     * A click on the WGC ad. Request the system to start Google play.
     *
     * @param view clicked ad view
     */
    private void onClickAd(View view) {
        EventLogger.clickWGCAdEvent();
        startGooglePlay("org.example.wordgamecollection.free");
    }

    /**
     * One game was clicked. Start the matching game.
     *
     * @param itemType type of the game
     * @param gameClass class to start the game
     */
    private void onClickGame(int itemType, Class<?> gameClass) {
        if (itemType == INT_GAME) {
            // A game entry without a fragment class is ignored.
            if (gameClass != null) {
                startGame(gameClass);
            }
        } else if (itemType == INT_FACEBOOK) {
            callFacebookIntent();
        }
    }

    /**
     * Open the dark mode settings.
     */
    private void openDarkModeSettings() {
        Activity activity = getActivity();
        if (activity instanceof AppCompatActivity) {
            FragmentManager fragmentManager = ((AppCompatActivity) activity).getSupportFragmentManager();
            final FragmentTransaction transaction = fragmentManager.beginTransaction();

            // Added under the tag "dark_mode" with container id 0, so it is not placed inside
            // mainFragment.
            transaction.add(0, DarkModeSettings.getInstance(), "dark_mode");

            transaction.commit();
        }
    }

    /**
     * Request the system to start a particular game.
     *
     * @param clazz Main fragment of the game
     */
    private void startGame(Class<?> clazz) {
        try {
            // newInstance needs a public no-argument constructor. On failure the error is only
            // logged and the menu stays.
            Fragment fragment = (Fragment)clazz.newInstance();

            if (getActivity() != null) {
                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();

                final FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.replace(R.id.mainFragment, fragment);

                String tag = MainMenuFragment.class.getName();
                // add the transaction to the back stack
                transaction.addToBackStack(tag);

                transaction.commit();
            }

        } catch (IllegalAccessException | java.lang.InstantiationException e) {
            Log.d("Main menu", "Start game", e);
        }
    }

    /**
     * Start the Google Play app. Look for the store. If store is missing the web shop.
     *
     * @param myPackageName package name of the app
     */
    private void startGooglePlay(String myPackageName) {
        try {
            // The market: scheme needs a store app. Without one, the store web page is opened
            // instead.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri
                    .parse("market://details?id=" + myPackageName)));
        } catch (Exception e) {
            try {
                // fail 1st launch, try 2nd
                startActivity(new Intent(Intent.ACTION_VIEW, Uri
                        .parse("https://play.google.com/store/apps/details?id="
                                + myPackageName)));

            } catch (Exception e2) {
                // fail 2nd launch, report
                Log.e("Error", "can't open google play",e2);
            }
        }
    }

    @Override
    public Class<FragmentMainMenuBinding> getLayoutClass() {
        return FragmentMainMenuBinding.class;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_main, menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        //noinspection SimplifiableIfStatement
        if (item.getItemId() == R.id.action_dark_mode) {
            openDarkModeSettings();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void setupView(LayoutInflater inflater) {
        makeGameList();
    }

    // ClickEvent Forwards to internal methods

    /**
     * Forward the game clicked event from view to this instance.
     *
     * @param mainMenuFragment this instance
     * @param itemType for this game type fragment
     * @param gameClass class which should be started
     */
    public static void forwardGameClick(MainMenuFragment mainMenuFragment, int itemType, Class gameClass) {
        mainMenuFragment.onClickGame(itemType, gameClass);
    }

    /**
     * Forward view to this fragment.
     *
     * @param mainMenuFragment this fragment
     * @param view ad view clicked
     */
    public static void forwardAdClick(MainMenuFragment mainMenuFragment, View view) {
        mainMenuFragment.onClickAd(view);
    }

    @Override
    public String getClassId() {
        return "main";
    }

    @Override
    public int getMenuId() {
        return -1;
    }

    @Override
    public int getTitle() {
        return R.string.app_name;
    }
}
