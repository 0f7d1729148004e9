/*
 * Checks, under Robolectric, how the app moves between screens from its launcher onward: the
 * splash timing, the exit screen, the home menu entries, the share and rate intents, back handling
 * and the storage-permission gate in front of the home cards. Each test opens an activity through
 * the AppTest helpers, acts on a view or menu item, and then checks the intent that was started,
 * the activity that comes next and whether the source activity is finishing. The main looper's
 * clock is moved by hand, so the splash delay is measured exactly.
 */
package com.calrafen.festivalallinoneapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.widget.PopupMenu;

import com.calrafen.festivalallinoneapp.Activities.ExitActivity;
import com.calrafen.festivalallinoneapp.Activities.FactsActivity;
import com.calrafen.festivalallinoneapp.Activities.HomeActivity;
import com.calrafen.festivalallinoneapp.Activities.LibrariesActivity;
import com.calrafen.festivalallinoneapp.Activities.PreviewScreens;
import com.calrafen.festivalallinoneapp.Activities.PrivacyPolicy;
import com.calrafen.festivalallinoneapp.Activities.Select_Aarthi;
import com.calrafen.festivalallinoneapp.Activities.Select_Wallpaper;
import com.calrafen.festivalallinoneapp.Activities.SplashActivity;
import com.calrafen.festivalallinoneapp.Activities.Status_ImagesList;
import com.calrafen.festivalallinoneapp.Activities.VideoStatus_About;
import com.calrafen.festivalallinoneapp.Activities.DP_Maker_About;
import com.calrafen.festivalallinoneapp.ganeshquotes.GaneshQuotes;
import com.calrafen.festivalallinoneapp.ganeshsong.GaneshSongs;

import org.junit.Test;
import org.robolectric.shadows.ShadowPopupMenu;

import java.time.Duration;

public class StartTest extends AppTest {

    @Test
    public void splashOpensExitAfterThreeSecondsAndStartOpensHome() {
        // The launcher intent is resolved from the manifest, so this check ties the app's entry
        // point to SplashActivity rather than assuming it.
        Intent launcher = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        assertEquals(SplashActivity.class.getName(), launcher.getComponent().getClassName());
        Activity splash = open(SplashActivity.class);
        // After 2900 ms nothing has been started yet, and 100 ms more (3000 ms in all) is enough
        // for the splash to finish, so the delay lies in that last 100 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertNull(nextIntent());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(splash.isFinishing());
        Activity exit = next();
        assertTrue(exit instanceof ExitActivity);
        // Start must both open Home and finish the exit screen.
        click(exit, R.id.start);
        assertTrue(next() instanceof HomeActivity);
        assertTrue(exit.isFinishing());
    }

    @Test
    public void exitClosesTheApp() {
        Activity exit = open(ExitActivity.class);
        click(exit, R.id.exit);
        assertTrue(exit.isFinishing());
    }

    /**
     * Clicks the overflow button, takes the PopupMenu that click showed, and fires its item
     * listener directly with the chosen item, since no real tap reaches a popup here; idle() then
     * lets any posted work run.
     */
    private void menu(HomeActivity home, int item) {
        click(home, R.id.menuu);
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(item));
        idle();
    }

    @Test
    public void menuScreensShowTheirTextAndReturnHome() {
        // Parallel to screens below: row i holds the menu item and the string resource that
        // screens[i] must show, so the two arrays must stay in the same order.
        int[][] items = {{R.id.menu1, R.string.privacy_policy_text}, {R.id.menu2, R.string.preview_screens_text}, {R.id.menu3, R.string.libraries_text}};
        Class<?>[] screens = {PrivacyPolicy.class, PreviewScreens.class, LibrariesActivity.class};
        for (int i = 0; i < items.length; i++) {
            // A fresh Home is opened on each pass because choosing a menu item finishes the
            // previous one.
            HomeActivity home = open(HomeActivity.class);
            menu(home, items[i][0]);
            assertTrue(home.isFinishing());
            Activity screen = next();
            assertEquals(screens[i], screen.getClass());
            assertTrue(texts(screen.getWindow().getDecorView()).contains(screen.getString(items[i][1])));
            click(screen, R.id.back);
            assertTrue(next() instanceof HomeActivity);
        }
        // Facts has no menu entry; its system back must finish it and return to Home.
        Activity facts = open(FactsActivity.class);
        facts.onBackPressed();
        assertTrue(facts.isFinishing());
        assertTrue(next() instanceof HomeActivity);
    }

    @Test
    public void menuSharesAndRatesTheApp() {
        HomeActivity home = open(HomeActivity.class);
        menu(home, R.id.menu4);
        // The started intent carries the actual ACTION_SEND intent in EXTRA_INTENT, as a chooser
        // does, so the share text is read from the inner intent.
        Intent share = nextIntent().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=com.calrafen.festivalallinoneapp"));
        assertFalse(home.isFinishing());

        menu(home, R.id.menu5);
        // With no resolution check, the first rate press starts the store's market: intent.
        assertEquals("market://details?id=com.calrafen.festivalallinoneapp", nextIntent().getDataString());

        // no store app: the web page opens instead
        shadowOf(app()).checkActivities(true);
        Uri web = Uri.parse("https://play.google.com/store/apps/details?id=com.calrafen.festivalallinoneapp");
        // The package and class names are arbitrary; a ResolveInfo only needs activityInfo filled
        // in for the intent to resolve.
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(app().getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, web), browser);
        menu(home, R.id.menu5);
        assertEquals(web, nextIntent().getData());
    }

    @Test
    public void homeBackOpensExit() {
        HomeActivity home = open(HomeActivity.class);
        home.onBackPressed();
        assertTrue(next() instanceof ExitActivity);
    }

    @Test
    public void cardsAskForStorageFirstThenOpenTheirScreen() {
        // Parallel arrays: cards[i] must open screens[i], so their order must match.
        int[] cards = {R.id.statusVideo, R.id.dpFrames, R.id.songs, R.id.statusImages, R.id.aarthi, R.id.quotesWishes, R.id.hdWallpapers, R.id.facts};
        Class<?>[] screens = {VideoStatus_About.class, DP_Maker_About.class, GaneshSongs.class, Status_ImagesList.class, Select_Aarthi.class, GaneshQuotes.class, Select_Wallpaper.class, FactsActivity.class};
        HomeActivity denied = open(HomeActivity.class);
        // the user turns down the request that home makes as it opens
        shadowOf(denied).receiveResult(nextIntent(), Activity.RESULT_CANCELED, new Intent());
        // While storage is refused, a card starts only another permission request, no screen, and
        // Home stays open.
        click(denied, R.id.facts);
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", nextIntent().getAction());
        assertNull(nextIntent());
        assertFalse(denied.isFinishing());
        assertEquals("android.permission.WRITE_EXTERNAL_STORAGE", shadowOf(denied).getLastRequestedPermission().requestedPermissions[0]);

        // Granted once here; the loop depends on it for every Home it opens.
        grantStorage();
        for (int i = 0; i < cards.length; i++) {
            HomeActivity home = open(HomeActivity.class);
            click(home, cards[i]);
            // Only the started intent's target class is compared; the screen itself is never
            // launched.
            assertEquals(screens[i].getName(), nextIntent().getComponent().getClassName());
            assertTrue(home.isFinishing());
        }
    }
}
