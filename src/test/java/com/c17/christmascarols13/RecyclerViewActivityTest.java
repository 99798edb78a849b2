/*
 * Tests the carol list screen. It covers the fifteen rows bound from the static titles and images
 * arrays and the tap that opens MainActivity with the carol's number, title and text. It also
 * covers the 2 s guard that swallows a second tap and the share, rate, more and up menu entries.
 * The list is built when JUnit makes the test instance, before AppTestBase's @Before runs.
 */
package com.c17.christmascarols13;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

public class RecyclerViewActivityTest extends AppTestBase {

    RecyclerView_Activity list = Robolectric.buildActivity(RecyclerView_Activity.class).setup().get();

    @Test
    public void showsTheFifteenCarolsWithTheirImages() {
        RecyclerView view = list.findViewById(R.id.recycler_view);
        assertEquals(15, view.getAdapter().getItemCount());
        // Checks the first, a middle and the last row. Each is scrolled into view and laid out
        // before its holder can be found.
        for (int position : new int[]{0, 3, 14}) {
            view.scrollToPosition(position);
            idle(0);
            RecyclerView.ViewHolder row = view.findViewHolderForAdapterPosition(position);
            assertEquals(RecyclerView_Activity.titles[position],
                    ((TextView) row.itemView.findViewById(R.id.carol_title)).getText().toString());
            // The image is compared by the resource id its drawable was created from.
            assertEquals((int) RecyclerView_Activity.images[position],
                    shadowOf(((ImageView) row.itemView.findViewById(R.id.carol_image)).getDrawable()).getCreatedFromResId());
        }
        assertEquals("List of Carols & Songs", list.getSupportActionBar().getTitle());
        // The up arrow must be on in the action bar's display options.
        assertTrue((list.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        // The falling drops are given nine drawables.
        assertEquals(9, list.dropView.drawables.length);
    }

    @Test
    public void tappingACarolOpensItsTextOnceWithinTwoSeconds() {
        // Row 3 sends storynumber 3 with its title and text as extras, which MainActivity reads.
        tapRow(list, 3);
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(3, intent.getIntExtra("storynumber", -1));
        assertEquals("Mary Had A Baby", intent.getStringExtra("chapter"));
        assertEquals("Mary Had A Baby. Sing along with the music.", intent.getStringExtra("longString"));

        // A second tap straight away is swallowed, and no activity starts until 2000 ms have
        // passed since the first.
        tapRow(list, 0);
        assertNull(shadowOf(list).getNextStartedActivity());
        idle(2000);
        tapRow(list, 0);
        // Row 0's text carries line breaks, unlike row 3's.
        assertEquals("Jingle Bells Kids\nSing along with the music.\n",
                shadowOf(list).getNextStartedActivity().getStringExtra("longString"));
    }

    @Test
    public void menuSharesRatesAndShowsMoreAppsAndUpAndBackClose() {
        ShadowActivity screen = shadowOf(list);
        // Share wraps a plain-text intent in a chooser, and the inner intent carries the subject
        // string and the store link.
        screen.clickMenuItem(R.id.share);
        Intent chooser = screen.getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", share.getType());
        assertEquals(list.getString(R.string.share_text), share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(RateAppTest.STORE + "com.c17.christmascarols13", share.getStringExtra(Intent.EXTRA_TEXT));

        screen.clickMenuItem(R.id.rate);
        assertEquals(RateAppTest.STORE + "com.c17.christmascarols13", screen.getNextStartedActivity().getDataString());
        screen.clickMenuItem(R.id.more);
        assertEquals(list.getString(R.string.more_apps), screen.getNextStartedActivity().getDataString());

        // Up and back both finish the screen; back is tried on a second list because the first is
        // already finishing.
        screen.clickMenuItem(android.R.id.home);
        assertTrue(list.isFinishing());
        RecyclerView_Activity other = Robolectric.buildActivity(RecyclerView_Activity.class).setup().get();
        other.onBackPressed();
        assertTrue(other.isFinishing());
    }
}
