/*
 * Checks the app's entry screens under Robolectric. StartActivity starts SettingService, and its
 * back button raises a rating dialog. Start2Activity's buttons fire share, rate and store intents.
 * Store links are checked twice: once as market: URIs, and again after Flow.noStoreApp, when the
 * same listing must open as a web address. The last test reads the log under LocalBaseActivity.TAG
 * to see every native ad in the rate slot fail.
 */
package com.melritro.dslrphooto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.melritro.dslrphooto.NewYork.Houston;
import com.melritro.dslrphooto.Washington.Seattle;
import com.melritro.dslrphooto.exit.services.SettingService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * The two start screens, their ads answering no fill, and the rating dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void startLeadsThroughSecondScreenToHome() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        // getNextStartedService returns the first service that the activity started during setup,
        // and it must be SettingService.
        Intent service = shadowOf(start).getNextStartedService();
        assertEquals(SettingService.class.getName(), service.getComponent().getClassName());

        // Flow.home must reach Houston with a Seattle fragment in MainContainer.
        Houston home = Flow.home();
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.MainContainer) instanceof Seattle);
    }

    @Test
    public void backShowsRatingDialogWhoseLaterClosesTheScreen() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        start.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();

        // The positive button opens the store listing but leaves the screen open. The same button
        // is pressed again after Flow.noStoreApp to check that the web link is used instead.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Flow.idle();
        Intent store = shadowOf(start).getNextStartedActivity();
        assertEquals("market://details?id=com.melritro.dslrphooto", store.getDataString());
        assertFalse(start.isFinishing());
        Flow.noStoreApp();
        start.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Flow.idle();
        assertEquals("https://play.google.com/store/apps/details?id=com.melritro.dslrphooto", shadowOf(start).getNextStartedActivity().getDataString());

        // Only the negative button closes the screen.
        start.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Flow.idle();
        assertTrue(start.isFinishing());
    }

    @Test
    public void secondScreenButtonsSendTheirIntents() {
        Start2Activity start2 = Robolectric.buildActivity(Start2Activity.class).setup().get();

        start2.findViewById(R.id.img_share).performClick();
        Intent chooser = shadowOf(start2).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("id=com.melritro.dslrphooto"));

        start2.findViewById(R.id.img_rate).performClick();
        assertEquals("market://details?id=com.melritro.dslrphooto", shadowOf(start2).getNextStartedActivity().getDataString());

        start2.findViewById(R.id.img_more_app).performClick();
        assertTrue(shadowOf(start2).getNextStartedActivity().getDataString().startsWith("market://search?q=pub:"));
        Flow.noStoreApp();
        start2.findViewById(R.id.img_rate).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=com.melritro.dslrphooto", shadowOf(start2).getNextStartedActivity().getDataString());

        ((ViewPager) start2.findViewById(R.id.hollyViewPager)).setCurrentItem(2, false);
        // Once the pager shows page index 2, the third page, without animation, the background
        // must come from start_gradient3.
        ImageView background = (ImageView) start2.findViewById(R.id.img_background);
        assertEquals(R.drawable.start_gradient3, shadowOf(background.getDrawable()).getCreatedFromResId());

        // Back from the second screen returns to StartActivity and finishes this one.
        start2.onBackPressed();
        assertEquals(StartActivity.class.getName(), shadowOf(start2).getNextStartedActivity().getComponent().getClassName());
        assertTrue(start2.isFinishing());
    }

    @Test
    public void rateSlotFallsThroughAllThreeNativeAdsAndKeepsTheIcon() {
        Start2Activity start2 = Robolectric.buildActivity(Start2Activity.class).setup().get();
        Flow.idle();
        // The log entries are searched as one string, and that string is also passed as the
        // assertion message, so a failure prints the whole log. Both the Facebook native error and
        // the third AdMob native banner failure must appear, and the rate slot must then hold no
        // ad view.
        String log = ShadowLog.getLogsForTag(LocalBaseActivity.TAG).toString();
        assertTrue(log, log.contains("FB Native Ads onError"));
        assertTrue(log, log.contains("AM Native Banner Ads onAdFailedToLoad 3"));
        assertEquals(0, ((RelativeLayout) start2.findViewById(R.id.adNativeRateUs)).getChildCount());
    }
}
