/*
 * Tests the stats screen in Bullets under Robolectric. saveStats writes an encrypted stats file
 * and its key to app storage before the activity is built, because the activity reads them during
 * setup. With stats present, the tests check the play time, the weapon and shot rows, the gun
 * preview and the back-key exit. With no stats, the screen shows a hint and finishes.
 */
package com.ralvanix.dark.labs.boguns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.ObjectOutputStream;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BulletsTest {

    /** Writes index.dat and stats.dat the way the game does. */
    private static void saveStats(String json) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // A fresh key is made on each call and stored next to the data it encrypts, so whoever
        // reads stats.dat needs only index.dat to decrypt it.
        SecretKey key = KeyGenerator.getInstance("DES").generateKey();
        Cipher cipher = Cipher.getInstance("DES");
        cipher.init(Cipher.ENCRYPT_MODE, key);
        write(context, "index.dat", key);
        // getBytes uses the platform default charset, so the reader must decode with the same
        // charset.
        write(context, "stats.dat", cipher.doFinal(json.getBytes()));
    }

    private static void write(Context context, String file, Object value) throws Exception {
        // MODE_PRIVATE replaces any earlier file, and try-with-resources closes the stream so the
        // bytes are on disk before the activity opens them.
        try (ObjectOutputStream out = new ObjectOutputStream(context.openFileOutput(file, Context.MODE_PRIVATE))) {
            out.writeObject(value);
        }
    }

    private static String text(LinearLayout column, int row) {
        // Every child of the column at that index must be a TextView, or the cast throws.
        return ((TextView) column.getChildAt(row)).getText().toString();
    }

    private static int previewId(Bullets activity) {
        ImageView preview = activity.findViewById(R.id.statsGunPreview);
        // The shadow reports the resource id the drawable was inflated from, so the preview must
        // have been set from a resource.
        return shadowOf(preview.getDrawable()).getCreatedFromResId();
    }

    private static int drawable(String name) {
        Context context = RuntimeEnvironment.getApplication();
        // getIdentifier returns 0 when no drawable has that name.
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }

    @Test
    public void showsTimeAndRowsSortedByShots() throws Exception {
        // 3725 seconds is 3600 + 120 + 5, hence 1h:2m:5s; gun 9 has 40 shots and comes first, and
        // the three guns at 12 follow in the order the names array expects.
        saveStats("{\"time\":3725,\"2\":12,\"9\":40,\"10\":12,\"0\":12}");
        Bullets activity = Robolectric.buildActivity(Bullets.class).setup().get();

        assertEquals("1h:2m:5s", ((TextView) activity.findViewById(R.id.statsTime)).getText().toString());
        LinearLayout weapon = activity.findViewById(R.id.weapon);
        LinearLayout bullets = activity.findViewById(R.id.bullets);
        String[] names = { "B23R", "AK-47", "Browning", "FAL OSW" };
        String[] shots = { "40", "12", "12", "12" };
        // Only the gun keys become rows (four here), so the time entry adds none.
        assertEquals(names.length, weapon.getChildCount());
        for (int row = 0; row < names.length; row++) {
            assertEquals(names[row], text(weapon, row));
            assertEquals(shots[row], text(bullets, row));
        }
        assertEquals(drawable("b23r"), previewId(activity));

        // Row 2 is Browning, so tapping it must swap the preview to that gun's drawable.
        weapon.getChildAt(2).performClick();
        assertEquals(drawable("browning"), previewId(activity));
    }

    @Test
    public void withoutStatsHintsAndCloses() {
        Bullets activity = Robolectric.buildActivity(Bullets.class).setup().get();

        assertEquals("Play & Shoot first", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backKeyClosesWithFadeAndShowsInterstitial() throws Exception {
        // Minimal stats are enough to keep the activity open after setup, unlike the empty case.
        saveStats("{\"time\":1,\"0\":1}");
        Bullets activity = Robolectric.buildActivity(Bullets.class).setup().get();

        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));

        assertTrue(activity.isFinishing());
        // The entering animation is fadeout and the exiting one is fadein, exactly as asserted.
        assertEquals(R.anim.fadeout, shadowOf(activity).getPendingTransitionEnterAnimationResourceId());
        assertEquals(R.anim.fadein, shadowOf(activity).getPendingTransitionExitAnimationResourceId());
        // InterstitialAd.show logs the ad unit under this tag, so the first entry proves an ad was
        // shown with that unit.
        assertTrue(ShadowLog.getLogsForTag("InterstitialAd").get(0).msg.contains("ca-app-pub-0000000000000000/0000000000"));
    }
}
