/*
 * Checks small helpers under Robolectric: FileUtils.writeToFile, ToastUtils.showToast gated by the
 * app_switch_on meta-data, AppSwitch's test-server flag, two StringUtils methods and the vendor
 * status-bar calls. Switches are flipped with TestSettings.set, which writes into the
 * application's meta-data bundle.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.Window;
import android.widget.Toast;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import app.common.core.util.config.AppSwitch;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    /**
     * TemporaryFolder gives each test a new directory and deletes it afterwards.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void writeToFileReplacesTheContentOrSaysItCouldNot() throws Exception {
        File file = folder.newFile("note.txt");
        // The older content is longer than new, so reading back exactly new shows the file was
        // truncated, not overwritten only at its start.
        Files.write(file.toPath(), "an older and longer text".getBytes());
        assertTrue(FileUtils.writeToFile("new", file.getPath()));
        assertEquals("new", new String(Files.readAllBytes(file.toPath())));
        // A path whose parent directory does not exist yields false rather than an exception.
        assertFalse(FileUtils.writeToFile("new", new File(folder.getRoot(), "missing/note.txt").getPath()));
    }

    @Test
    public void debugToastShowsOnlyWhileTheSwitchIsOn() {
        // With the switch as shipped no toast appears; once app_switch_on is true the next call
        // shows a short toast with the given text.
        ToastUtils.showToast(RuntimeEnvironment.getApplication(), "hidden");
        assertEquals(0, ShadowToast.shownToastCount());

        TestSettings.set("app_switch_on", true);
        ToastUtils.showToast(RuntimeEnvironment.getApplication(), "shown");
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("shown", ShadowToast.getTextOfLatestToast());
        assertEquals(Toast.LENGTH_SHORT, ShadowToast.getLatestToast().getDuration());
    }

    @Test
    public void testServerFollowsTheTestEnvironmentSetting() {
        // isTestServer is false by default and turns true once app_switch_test_environment is set.
        assertFalse(AppSwitch.isTestServer());
        TestSettings.set("app_switch_test_environment", true);
        assertEquals(true, AppSwitch.isTestEnvironment());
        assertEquals(true, AppSwitch.isTestServer());
    }

    @Test
    public void stringUtils() {
        assertEquals("bc", StringUtils.substringFrom("abc", 1));
        // An index equal to the length gives an empty string, and one past it gives null instead
        // of throwing.
        assertEquals("", StringUtils.substringFrom("abc", 3));
        assertNull(StringUtils.substringFrom("abc", 4));
        // Both x and X are stripped, so the leading-character match ignores case; an empty
        // character set leaves the text unchanged.
        assertEquals("abc", StringUtils.trimLeadingChars("xXabc", "x"));
        assertEquals("abc", StringUtils.trimLeadingChars("abc", ""));
    }

    @Test
    public void vendorStatusBarCallsDoNothingOnThisHost() {
        Window window = new Dialog(RuntimeEnvironment.getApplication()).getWindow();
        // On this host the vendor-specific calls return false, also when the window is null.
        assertFalse(StatusBarUtils.setStatusBarDarkIconMeizu(window, true));
        assertFalse(StatusBarUtils.setStatusBarDarkIconMeizu(null, true));
        assertFalse(StatusBarUtils.setStatusBarDarkIconMiui(window, true));
    }
}
