/*
 * Simulates tapping push notifications by launching EnterActivity with the extras the push SDK
 * adds on a click: the target activity name and a custom-content string that carries an appPath.
 * After a logged-in start, a tap while the app is alive must finish EnterActivity and open the
 * route's screen directly. When ActivityStack holds no activities, the homepage opens first, with
 * target_class naming the route's activity, and then that activity. A payload that is not JSON
 * must start only the homepage, as a cleared new task.
 */
package b.f.a.h.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.telveto.salesman.TestSupport;
import com.telveto.salesman.module.achievement.view.SalesmanAchievementListActivity;
import com.telveto.salesman.module.homepage.view.EnterActivity;
import com.telveto.salesman.module.homepage.view.HomepageActivity;
import com.telveto.salesman.module.ralvovia.view.RalvoViaListActivity;
import com.tencent.android.tpush.XGPushManager;

import b.f.a.h.app.ActivityStack;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PushRouterTest {

    /** Taps a notification: the launcher activity started with the click the push SDK puts in its intent. */
    static EnterActivity tap(String customContent) {
        // The intent targets EnterActivity, as the notification's click would, so the routing
        // under test runs in that activity's start.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EnterActivity.class)
                .putExtra(XGPushManager.EXTRA_ACTIVITY, EnterActivity.class.getName())
                .putExtra(XGPushManager.EXTRA_CUSTOM_CONTENT, customContent);
        // setup() takes the activity through create, start and resume, so the routing runs before
        // the instance is returned.
        return Robolectric.buildActivity(EnterActivity.class, intent).setup().get();
    }

    static List<String> texts(Activity a) {
        return TestSupport.texts(a.getWindow().getDecorView());
    }

    /** With the app open the route's screen opens directly; with none alive the homepage opens it by target_class. */
    @Test
    public void clickRoutes() throws Exception {
        TestSupport.startLoggedIn("chenjing", "Cj#2024boss");
        // The path's trailing 1 is part of the route; the list screen is expected to show the
        // seeded pool's name once it has loaded.
        EnterActivity enter = tap("{\"appPath\":\"zskxsales://ralvoViaList/1\"}");
        assertTrue(enter.isFinishing());
        // TestSupport.next waits for the next intent the app started and builds that activity from
        // it, so a wrong target shows up as a wrong class here.
        Activity pool = TestSupport.next();
        assertEquals(RalvoViaListActivity.class, pool.getClass());
        // The list loads from the server asynchronously, so its texts are polled with idleUntil
        // instead of read at once.
        assertTrue(TestSupport.idleUntil(() -> texts(pool).contains("西湖拱墅公海池")));

        // Emptying the activity stack makes the second tap find no live screen, which selects the
        // homepage-first path.
        ActivityStack.getInstance().finishAll();
        tap("{\"appPath\":\"zskxsales://salesboard\"}");
        Activity home = TestSupport.next();
        assertEquals(HomepageActivity.class, home.getClass());
        assertEquals(SalesmanAchievementListActivity.class.getName(), home.getIntent().getStringExtra("target_class"));
        Activity board = TestSupport.next();
        assertEquals(SalesmanAchievementListActivity.class, board.getClass());
        assertTrue(TestSupport.idleUntil(() -> texts(board).contains("李娜")));
    }

    /** A payload that is not JSON opens the homepage in a new task. */
    @Test
    public void badPayloadOpensHomepage() throws Exception {
        TestSupport.startLoggedIn();
        assertTrue(tap("zskxsales://salesboard").isFinishing());
        // The started intent is read straight from the shadow instead of through next(), so the
        // homepage is only checked, not created.
        Intent started = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(HomepageActivity.class.getName(), started.getComponent().getClassName());
        // assertEquals compares the whole flag set, so any extra flag on the intent fails the
        // test.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, started.getFlags());
        assertEquals(null, started.getStringExtra("target_class"));
    }
}
