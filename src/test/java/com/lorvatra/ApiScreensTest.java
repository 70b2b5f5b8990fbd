/*
 * Drives the tip and vitamin screens under Robolectric against the local HTTP server that
 * Host.start launches over a temporary folder, then checks what they render and where a tap or a
 * back press leads. Each screen test writes one TSV file whose first line names the JSON keys,
 * starts a server on it, builds the activity and polls with Host.idleUntil, because the request
 * runs on a thread of its own and its answer only lands when the main looper is idled. The server
 * field links serve to stopServer, so the last server a test starts is stopped after it. The
 * Parcel test needs no server.
 */
package com.lorvatra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The screens that read the API, each against the API stand-in serving this test's own rows. */
@RunWith(RobolectricTestRunner.class)
public class ApiScreensTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Columns follow the header vitaminsFrom prepends: DKEY, TITLE, ICON_URL, BACKG_COLOR,
     * DEFENITIONS, FOUND; the server turns DKEY into a JSON number and prefixes ICON_URL with its
     * own base URL.
     */
    private static final String TWO_VITAMINS = "1\tVitamin A\ta.png\t#FF9800\tdef A\tfound A\n2\tVitamin C\tc.png\t#4CAF50\tdef C\tfound C\n";

    private HttpServer server;

    @After
    public void stopServer() {
        // A test that never calls serve, such as the Parcel test, leaves server null.
        if (server != null) {
            server.stop(0);
        }
    }

    /**
     * Host.start also points the app's two API URLs at the new server's port, so a second call
     * within one test replaces both the field and those URLs.
     */
    private void serve(String file, String rows) throws Exception {
        File data = folder.getRoot();
        Files.writeString(new File(data, file).toPath(), rows);
        server = Host.start(data);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static void pressBackUntilFinished(AppCompatActivity activity) {
        activity.onBackPressed();
        // Idling runs what the back press posted to the main looper, such as the interstitial's
        // onAdClosed, so isFinishing is read only after those posts have run.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    /**
     * The wait ends on any non-empty tip text, so the no-tip message ends it too; after about 5 s
     * without one the assertion fails.
     */
    private HealthyTipsActivity tipsFrom(String rows) throws Exception {
        serve("tips.tsv", "DKEY\tTIP\tICON_URL\n" + rows);
        HealthyTipsActivity tips = Robolectric.buildActivity(HealthyTipsActivity.class).setup().get();
        assertTrue(Host.idleUntil(() -> !text(tips.getWindow().getDecorView(), R.id.tipTextView).isEmpty()));
        return tips;
    }

    @Test
    public void tipScreenShowsTheFirstTipAndBackFinishesAfterTheAd() throws Exception {
        // Two rows are served, but only the first is expected on screen.
        HealthyTipsActivity tips = tipsFrom("1\tEat greens\ta.png\n2\tSleep well\tb.png\n");
        assertEquals("Eat greens", text(tips.getWindow().getDecorView(), R.id.tipTextView));
        pressBackUntilFinished(tips);
    }

    @Test
    public void noTipOrAnEmptyTipShowsNoTip() throws Exception {
        String noTip = RuntimeEnvironment.getApplication().getString(R.string.no_tip);
        assertEquals(noTip, text(tipsFrom("").getWindow().getDecorView(), R.id.tipTextView));
        // The first server is stopped here, before tipsFrom starts a second one that stopServer
        // then stops.
        server.stop(0);
        // The TIP column of this row is empty between two tabs; ApiServer splits with limit -1, so
        // the value reaches the app as an empty string rather than being dropped.
        assertEquals(noTip, text(tipsFrom("1\t\ta.png\n").getWindow().getDecorView(), R.id.tipTextView));
    }

    private RecyclerView vitaminsFrom(String rows, int count) throws Exception {
        serve("vitamins.tsv", "DKEY\tTITLE\tICON_URL\tBACKG_COLOR\tDEFENITIONS\tFOUND\n" + rows);
        VitaminsActivity vitamins = Robolectric.buildActivity(VitaminsActivity.class).setup().get();
        RecyclerView list = vitamins.findViewById(R.id.vitamineRecylerView);
        // The wait needs exactly count rows laid out, so every served row must fit on the test
        // screen at once.
        assertTrue(Host.idleUntil(() -> list.getChildCount() == count));
        return list;
    }

    @Test
    public void vitaminListHasARowForEachVitamin() throws Exception {
        RecyclerView list = vitaminsFrom(TWO_VITAMINS, 2);
        assertEquals("Vitamin A", text(list.getChildAt(0), R.id.vitamineTitleTextView));
        assertEquals("Vitamin C", text(list.getChildAt(1), R.id.vitamineTitleTextView));
    }

    @Test
    public void tapOnARowOpensItsDetail() throws Exception {
        RecyclerView list = vitaminsFrom(TWO_VITAMINS, 2);
        View second = list.getChildAt(1);
        long now = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // A child's getX and getY are in the list's coordinates, as dispatchTouchEvent
            // expects; the 5-pixel offset keeps the point inside the second row, and an UP this
            // soon after DOWN makes RecyclerTouchListener report a tap on that row.
            list.dispatchTouchEvent(MotionEvent.obtain(now, now, action, second.getX() + 5, second.getY() + 5, 0));
        }
        // The started intent is only recorded, so the detail screen is built from it by hand
        // below.
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), open.getComponent().getClassName());

        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, open).setup().get();
        View screen = detail.getWindow().getDecorView();
        // Both question lines wrap the vitamin's title, e.g. "Vitamin C" gives "What is Vitamin
        // C?".
        assertEquals("What is Vitamin C?", text(screen, R.id.questionTextView));
        assertEquals("def C", text(screen, R.id.defenitionsTextView));
        assertEquals("Where We Can Find Vitamin C?", text(screen, R.id.foundQuestionTextView));
        assertEquals("found C", text(screen, R.id.foundTextView));
        assertEquals("Vitamin C", detail.getTitle());
        pressBackUntilFinished(detail);
    }

    @Test
    public void vitamineKeepsAllSixFieldsThroughAParcel() {
        Parcel parcel = Parcel.obtain();
        new vitamine(7, "Vitamin K", "k.png", "#795548", "def K", "found K").writeToParcel(parcel, 0);
        // Rewinding is needed because reading starts at the data position, which writing left at
        // the end.
        parcel.setDataPosition(0);
        // createFromParcel must read the fields in the order writeToParcel wrote them; any
        // mismatch shows up in the six checks below.
        vitamine back = vitamine.CREATOR.createFromParcel(parcel);
        assertEquals(7, back.getmDkey());
        assertEquals("Vitamin K", back.getmTitle());
        assertEquals("k.png", back.getmIconUrl());
        assertEquals("#795548", back.getmBackgColor());
        assertEquals("def K", back.getmDefenitions());
        assertEquals("found K", back.getmFound());
    }
}
