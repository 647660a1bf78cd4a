/*
 * Checks that the main activity shows a single banner ad that is moved into the ad container of
 * whichever screen is shown, and that consent status reads 3 once the app starts. It also checks
 * that screen changes, help and menu clicks are logged under the FirebaseAnalytics tag in a fixed
 * order. The helpers walk the window's view tree to collect every AdView.
 */
package org.melrira.numbergames.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;
import com.google.android.ump.UserMessagingPlatform;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.melrira.numbergames.AppRun;
import org.melrira.numbergames.R;
import org.melrira.numbergames.main.MainActivity;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AdsAndEventLogTest {

    /**
     * Depth-first walk that fills and returns the same list; an AdView's own children are not
     * searched.
     */
    private static List<AdView> adViews(View view, List<AdView> found) {
        if (view instanceof AdView) {
            found.add((AdView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                adViews(((ViewGroup) view).getChildAt(i), found);
            }
        }
        return found;
    }

    /**
     * Fails unless the whole window holds exactly one AdView and its direct parent is the R.id.ad
     * view of the fragment now shown, so a banner left behind in an earlier screen is caught.
     */
    private static AdView onlyAd(MainActivity activity) {
        View screen = AppRun.shown(activity).requireView();
        List<AdView> ads = adViews(activity.getWindow().getDecorView(), new ArrayList<>());
        assertEquals(1, ads.size());
        assertSame(screen.findViewById(R.id.ad), ads.get(0).getParent());
        return ads.get(0);
    }

    @Test
    public void theOneBannerMovesWithTheScreenAndConsentIsObtained() {
        MainActivity activity = AppRun.start();
        AdView banner = onlyAd(activity);
        assertEquals(UnitConfig.UNIT_TNG_GENERAL, banner.getAdUnitId());
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        // The banner width in dp is the screen width in pixels divided by density, truncated: 1080
        // px at density 2.625 gives 411.
        assertEquals((int) (metrics.widthPixels / metrics.density), banner.getAdSize().getWidth());

        // Opening the game at menu index 3 and then going back must keep the very same AdView
        // object each time.
        AppRun.play(activity, 3);
        assertSame(banner, onlyAd(activity));
        activity.getOnBackPressedDispatcher().onBackPressed();
        activity.getSupportFragmentManager().executePendingTransactions();
        assertSame(banner, onlyAd(activity));

        assertEquals(3, UserMessagingPlatform.getConsentInformation(activity).getConsentStatus());
    }

    @Test
    public void screensHelpAndClicksAreLogged() {
        MainActivity activity = AppRun.start();
        AppRun.play(activity, 1);
        shadowOf(activity).clickMenuItem(R.id.help);
        activity.getSupportFragmentManager().executePendingTransactions();
        activity.findViewById(R.id.close).performClick();
        activity.getSupportFragmentManager().executePendingTransactions();
        activity.getOnBackPressedDispatcher().onBackPressed();
        activity.getSupportFragmentManager().executePendingTransactions();
        AppRun.open(activity, 4);
        AppRun.open(activity, 5);

        // Only FirebaseAnalytics messages are kept. The expected order shows a screen_view on each
        // screen change, a help event naming the game page, the game screen logged again when help
        // closes, and the menu entries at index 4 and 5 logging their click events.
        List<String> events = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FirebaseAnalytics")) {
            events.add(item.msg);
        }
        assertEquals(List.of(
                "screen_view {screen_class=main, screen_name=main}",
                "screen_view {screen_class=kakuro, screen_name=kakuro}",
                "screen_view {screen_class=help, screen_name=help}",
                "help {page=kakuro}",
                "screen_view {screen_class=kakuro, screen_name=kakuro}",
                "screen_view {screen_class=main, screen_name=main}",
                "facebook {}",
                "clickWGCAd {}"), events);
    }
}
