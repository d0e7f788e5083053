/*
 * Runs data binding end to end under Robolectric. The first test binds a TextPairViewModel to the
 * store list header and checks that a changed observable field reaches the view only after the
 * main looper runs. The second test walks every layout in R.layout and, for each one whose root
 * carries a data binding tag, requires DataBindingUtil.inflate to return a binding. Failures are
 * collected, so one run lists every bad layout.
 */
package app.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import app.databinding2.TitleSubtitleBinding;

import com.telveto.salesman.R;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import store.board.viewmodel.TextPairViewModel;

/** The data binding runtime stand-in through the app's own bindings and LayoutBinderMapper. */
@RunWith(RobolectricTestRunner.class)
public class BindingTest {

    /**
     * Assumes the root is a LinearLayout of TextViews; index 0 is the title and index 1 is the
     * subtitle.
     */
    private static String text(TitleSubtitleBinding b, int i) {
        return ((TextView) ((LinearLayout) b.getRoot()).getChildAt(i)).getText().toString();
    }

    @Test
    public void inflatingMapsTheViewsAndAChangedFieldRebinds() {
        Activity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The binding returned here must be the same one that getBinding finds on the root.
        TitleSubtitleBinding b = DataBindingUtil.setContentView(activity, R.layout.header_storeboard_storelist);
        assertSame(b, DataBindingUtil.getBinding(b.getRoot()));
        TextPairViewModel model = new TextPairViewModel(new ObservableField<>("北区"), new ObservableField<>("12家"));
        b.setModel(model);
        // Applies the model at once; without this call the text would not yet be set.
        b.executePendingBindings();
        assertEquals("北区", text(b, 0));
        assertEquals("12家", text(b, 1));

        model.subtitle.set("13家");
        // Setting the field only schedules a rebind, which stays pending until the main looper
        // runs.
        assertTrue(b.hasPendingBindings());
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(b.hasPendingBindings());
        assertEquals("13家", text(b, 1));
    }

    /** Every layout the mapper registers opens through DataBindingUtil with its binding. */
    @Test
    public void everyRegisteredLayoutInflatesWithItsBinding() throws Exception {
        Activity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        LayoutInflater inflater = LayoutInflater.from(activity);
        List<String> failed = new ArrayList<>();
        int bound = 0;
        // Reads every int field of R.layout by reflection.
        for (Field f : R.layout.class.getFields()) {
            View view;
            try {
                // A plain inflate is done first, only to read the root's tag.
                view = inflater.inflate(f.getInt(null), null, false);
            } catch (RuntimeException e) {
                continue; // library layouts that need their own parents
            }
            // Only roots tagged "layout/<name>_0" are data binding layouts; every other layout is
            // skipped.
            if (!("layout/" + f.getName() + "_0").equals(view.getTag())) {
                continue;
            }
            try {
                ViewDataBinding binding = DataBindingUtil.inflate(inflater, f.getInt(null), null, false);
                assertNotNull(f.getName(), binding);
                bound++;
            } catch (RuntimeException | AssertionError e) {
                failed.add(f.getName() + ": " + e);
            }
        }
        assertEquals(failed.toString(), 0, failed.size());
        // Guards against the tag check skipping everything: more than 200 layouts must bind.
        assertTrue(bound > 200);
    }
}
