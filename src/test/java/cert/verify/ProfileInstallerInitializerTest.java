/*
 * Tests the roles of ProfileInstallerInitializer. get returns a SchedulerConfig, create acts as a
 * view-model factory chosen by the constructor variant, and onResultReceived logs under the
 * ProfileInstaller tag. ErrorDialogFragment shows either its supplied dialog or its own alert
 * dialog.
 */
package cert.verify;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.util.Log;

import androidx.fragment.app.FragmentManagerViewModel;

import java.io.IOException;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;

import models.DefaultViewModel;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowLog;

import scheduling.ConfigValue;
import scheduling.Flag;
import scheduling.SchedulerConfig;
import transport.Priority;

@RunWith(RobolectricTestRunner.class)
public class ProfileInstallerInitializerTest {
    @Test
    public void schedulerConfigHasOneValuePerPriority() {
        SchedulerConfig config = (SchedulerConfig) new ProfileInstallerInitializer(0).get();
        // Each row holds a priority, a delta and flags. Every priority expects maxAllowedDelay
        // 86400000, and only VERY_LOW needs DEVICE_IDLE.
        Object[][] expected = {{Priority.DEFAULT, 30000L, Collections.emptySet()}, {Priority.HIGHEST, 1000L, Collections.emptySet()},
                {Priority.VERY_LOW, 86400000L, EnumSet.of(Flag.DEVICE_IDLE)}};
        for (Object[] row : expected) {
            ConfigValue value = config.values.get(row[0]);
            // The expected values are Long literals because assertEquals(Object, Object) boxes
            // delta to Long. An int 30000 would box to Integer and not be equal.
            assertEquals(row[1], value.delta);
            assertEquals(86400000L, value.maxAllowedDelay);
            // Set.equals compares contents, so emptySet matches any empty set the config holds.
            assertEquals(row[2], value.flags);
        }
    }

    @Test
    public void variant4MakesAFragmentManagerViewModelAndOthersADefaultViewModel() {
        // Called with the same class and null extras, variant 4 gives a FragmentManagerViewModel
        // whose state is saved automatically, and variant 0 gives a DefaultViewModel.
        assertTrue(((FragmentManagerViewModel) new ProfileInstallerInitializer(4).create(Object.class, null)).stateAutomaticallySaved);
        assertTrue(new ProfileInstallerInitializer(0).create(Object.class, null) instanceof DefaultViewModel);
    }

    @Test
    public void resultsAreLoggedByNameAndFailuresAsErrors() {
        ProfileInstallerInitializer initializer = new ProfileInstallerInitializer(0);
        IOException failure = new IOException("disk");
        initializer.onResultReceived(1, null);
        initializer.onResultReceived(7, failure);
        initializer.onResultReceived(9, null);
        // The logs are read in order: code 1 logs its name, code 7 logs an error carrying the
        // exception, and code 9 logs an empty message.
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("ProfileInstaller");
        assertEquals("RESULT_INSTALL_SUCCESS", logs.get(0).msg);
        assertEquals(Log.ERROR, logs.get(1).type);
        assertEquals("RESULT_IO_EXCEPTION", logs.get(1).msg);
        assertSame(failure, logs.get(1).throwable);
        assertEquals("", logs.get(2).msg);
    }

    @Test
    public void errorDialogShowsTheSuppliedDialogOrOneBlankAlertDialog() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ErrorDialogFragment supplied = new ErrorDialogFragment();
        ErrorDialogFragment blank = new ErrorDialogFragment();
        boolean[] canceled = {false};
        supplied.dialog = new Dialog(activity);
        supplied.cancelListener = dialog -> canceled[0] = true;
        // show commits a fragment transaction that runs when the main looper idles.
        supplied.show(activity.getFragmentManager(), "supplied");
        blank.show(activity.getFragmentManager(), "blank");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(supplied.dialog.isShowing());
        supplied.dialog.cancel();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(canceled[0]);
        // Calling onCreateDialog again returns the stored alertDialog, not a new one.
        assertSame(blank.alertDialog, blank.onCreateDialog(null));
        assertNotNull(blank.alertDialog);
        assertFalse(blank.getShowsDialog());
    }
}
