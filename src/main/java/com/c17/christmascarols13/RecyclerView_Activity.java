/*
 * Lists fifteen carols with thumbnails; a tap loads that carol's text and hands it, along with its
 * index and title, to MainActivity. The titles and images arrays are parallel. Index i in each,
 * position i in the list and case i in loadStory all select the same carol. A two-second guard
 * drops repeated taps. The action bar menu offers share, rate, more apps and up navigation, and a
 * banner ad and the falling leaf animation run as on the start screen.
 */
package com.c17.christmascarols13;

import android.content.Intent;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.carols.items.CarolItem;
import app.carols.items.adapter.CarolAdapter;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.waynell.library.DropAnimationView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class RecyclerView_Activity extends AppCompatActivity {

    public RecyclerView recyclerView;
    public RecyclerView.LayoutManager layoutManager;
    public CarolAdapter adapter;
    public DropAnimationView dropView;

    /**
     * Filled once in onCreate; each entry pairs one title with one drawable at the same index.
     */
    public ArrayList<CarolItem> items = new ArrayList<>();

    /**
     * Must have at least as many entries as images, because onCreate indexes both with the same
     * loop bound; titles[position] is also passed on as the chapter title.
     */
    public static final String[] titles = new String[]{"Jingle Bells Kids",
            "Santa Claus Is Coming To Town",
            "Joy To The World",
            "Mary Had A Baby",
            "We Wish You A Merry Christmas 1",
            "We Wish You A Merry Christmas 2",
            "It Came Upon A Midnight Clear",
            "O Come Little Children",
            "12 Days Of Christmas",
            "O Holy Night",
            "PLEASE PROVIDE YOUR SUGGESTIONS AND RATING",
            "O Christmas Tree",
            "Away In A Manger",
            " White Christmas",
            "Thank You Lord"

    };
    /**
     * There are fifteen entries matching the fifteen titles; the last one reuses the first
     * drawable.
     */
    public static final Integer[] images = {
            R.drawable.b01,
            R.drawable.b02,
            R.drawable.b03,
            R.drawable.b04,
            R.drawable.b05,
            R.drawable.b06,
            R.drawable.b07,
            R.drawable.b08,
            R.drawable.b09,
            R.drawable.b10,
            R.drawable.b11,
            R.drawable.b12,
            R.drawable.b13,
            R.drawable.b14,
            R.drawable.b01
    };

    /**
     * For index 0 the raw resource is read whole as bytes and decoded with the platform default
     * charset. For indexes 1 to 14 the compiled XML resources traw2 to traw15 are parsed. On a
     * read error, index 0 returns null. On a parse or IO error, the other indexes return whatever
     * text was collected so far.
     */
    public String loadStory(int gi) {
        String chapterText = "";

        Resources res = getResources();
        XmlResourceParser xpp = null;

        String storyText = null;

        if (gi == 0) {
            try {
                InputStream in = getResources().openRawResource(R.raw.terms);
                // The buffer is sized from available(), and the loop reads until read returns -1,
                // each read refilling the buffer from its start.
                byte[] buffer = new byte[in.available()];
                while (in.read(buffer) != -1) {
                }
                in.close();
                storyText = new String(buffer);
                Log.d("StackOverflow", storyText);
            } catch (Exception e) {
                Log.e("StackOverflow", "" + e.toString());
            }

        } else if (gi == 1)
            xpp = res.getXml(R.xml.traw2);

        else if (gi == 2) {
            xpp = res.getXml(R.xml.traw3);
        } else if (gi == 3) {
            xpp = res.getXml(R.xml.traw4);
        } else if (gi == 4) {
            xpp = res.getXml(R.xml.traw5);
        } else if (gi == 5) {
            xpp = res.getXml(R.xml.traw6);
        } else if (gi == 6) {
            xpp = res.getXml(R.xml.traw7);
        } else if (gi == 7) {
            xpp = res.getXml(R.xml.traw8);
        } else if (gi == 8) {
            xpp = res.getXml(R.xml.traw9);
        } else if (gi == 9) {
            xpp = res.getXml(R.xml.traw10);
        } else if (gi == 10) {
            xpp = res.getXml(R.xml.traw11);
        } else if (gi == 11) {
            xpp = res.getXml(R.xml.traw12);
        } else if (gi == 12) {
            xpp = res.getXml(R.xml.traw13);
        } else if (gi == 13) {
            xpp = res.getXml(R.xml.traw14);
        } else if (gi == 14) {
            xpp = res.getXml(R.xml.traw15);
        }

        if (gi != 0) {
            try {

                // The first next() moves past START_DOCUMENT. The loop then appends the text of
                // each TEXT event with no separator, so elements holding "Line one" and "Line two"
                // give "Line oneLine two" unless the XML itself carries whitespace.
                xpp.next();
                int eventType = xpp.getEventType();
                while (eventType != XmlPullParser.END_DOCUMENT) {

                    if (eventType == XmlPullParser.TEXT) {
                        chapterText += xpp.getText();
                    }
                    eventType = xpp.next();
                }
                xpp.close();
                return chapterText;
            } catch (XmlPullParserException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        if (gi == 0) {
            return storyText;
        } else return chapterText;
    }

    /**
     * Elapsed-realtime stamp of the last accepted tap; starting at 0 lets the first tap through
     * once the device has been up longer than two seconds.
     */
    public long lastClickTime = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.recyclerview);

        final AdView adView = findViewById(R.id.adView1);
        final AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        // Builds one item per image, taking each title from the same index.
        for (int i = 0; i < images.length; i++) {
            items.add(new CarolItem(titles[i], images[i]));
        }


        adapter = new CarolAdapter(this, items);

        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        adapter = new CarolAdapter();

        adapter.setOnItemClickListener(new CarolAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view, ArrayList<CarolItem> items) {
                // Taps within 2000 ms of the last accepted one are dropped without moving the
                // stamp. For example, taps at 10000, 11500 and 12100 ms open only the first and
                // the third, since 12100 - 10000 = 2100.
                if (SystemClock.elapsedRealtime() - lastClickTime < 2000) {
                    return;
                }
                lastClickTime = SystemClock.elapsedRealtime();

                // The text is loaded on the UI thread and travels as an Intent extra; position
                // serves both as the index into titles and as the loadStory case.
                String storyText = loadStory(position);
                Intent n = new Intent(RecyclerView_Activity.this, MainActivity.class);
                n.putExtra("storynumber", position);
                n.putExtra("chapter", titles[position]);
                n.putExtra("longString", storyText);
                startActivity(n);

            }
        });

        getSupportActionBar().setTitle("List of Carols & Songs");

        //snow fall animation
        dropView = findViewById(R.id.drop_animation_view);

        //set your own bitmap drawable or not!
        dropView.setDrawables(R.drawable.redleaf_a,
                R.drawable.yellowleaf_a,
                R.drawable.greenleaf_b,
                R.drawable.bluesnow1,
                R.drawable.silversno1,
                R.drawable.silversnow2,
                R.drawable.greenleaf_a,
                R.drawable.brownsnow1,
                R.drawable.goldensnow1
        );

        dropView.startAnimation();
        dropView.setLargeSize(2);
    }

    @Override
    public void onDestroy() {
        finish();
        super.onDestroy();
    }


    @Override
    public void onBackPressed() {

        getOnBackPressedDispatcher().onBackPressed();


        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_mainlist, menu);
        // Returning true makes the inflated menu appear in the action bar.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intent intent;
        // Share, rate and more break out of the switch and return true; home returns true
        // directly; any other id goes to the superclass.
        switch (item.getItemId()) {
            case R.id.share:
                intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.share_text));
                intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.c17.christmascarols13");
                // The chooser shows the app picker each time instead of using a saved default.
                intent = Intent.createChooser(intent, "Share via");

                startActivity(intent);
                break;
            case R.id.rate:
                // Rate us
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.c17.christmascarols13"));

                // Rate us
                startActivity(intent);
                break;
            case R.id.more:
                // The link for more apps comes from a string resource rather than from a literal.
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.more_apps)));

                startActivity(intent);
                break;
            // Up navigation was enabled in onCreate, and the up arrow just closes this screen,
            // showing the activity below it.
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

}
