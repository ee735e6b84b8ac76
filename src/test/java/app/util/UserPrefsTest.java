/*
 * Checks the static UserPrefs accessors under Robolectric. It covers the defaults before any write
 * and a reflective round trip through each public one-argument setter other than the Map one. It
 * also covers the two-argument config flag, the null case of the bonus-pop URL, and that the web
 * dialog queue is stored as a whole map.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import app.reward.api.ApiPaths;

@RunWith(RobolectricTestRunner.class)
public class UserPrefsTest {

    @Test
    public void gettersGiveTheirDefaultsBeforeAnythingIsStored() {
        // Defaults differ by getter: the two URL getters fall back to ApiPaths constants, the
        // destination action to null, the plan id to an empty string and the ad id to -1.
        assertEquals(ApiPaths.WebUrls.TURNTABLE_INFO_URL, UserPrefs.getTurntableTopUrl());
        assertEquals(ApiPaths.WebUrls.AWARD_POP_URL, UserPrefs.getBonusPop());
        assertNull(UserPrefs.getDestinationAction());
        assertEquals("", UserPrefs.getPlanId());
        assertEquals(-1, UserPrefs.getAdId());
        assertEquals(0, UserPrefs.getFirstChannel());
        assertTrue(UserPrefs.isSwitchLock());
        assertTrue(UserPrefs.isServerSwitchLock());
        assertTrue(UserPrefs.isFirstStart());
        assertTrue(UserPrefs.isConfigIsFirst(RuntimeEnvironment.getApplication()));
        assertTrue(UserPrefs.getWebDialogQueue().isEmpty());
    }

    /** Every setter's value comes back from its getter, so no pair writes one key and reads another. */
    @Test
    public void everySetterIsReadBackByItsGetter() throws Exception {
        // n counts the setters checked and also makes each test value distinct, so a getter that
        // read another pair's key would return a different value and fail.
        int n = 0;
        for (Method setter : UserPrefs.class.getMethods()) {
            // Skipped are methods not named set, setters with other than one parameter such as
            // setConfigIsFirst(Context, boolean), checked below, and the Map-taking setter, which
            // has its own test.
            if (!setter.getName().startsWith("set") || setter.getParameterCount() != 1
                    || setter.getParameterTypes()[0] == Map.class) {
                continue;
            }
            String name = setter.getName().substring(3);
            // The getter is tried as getX, then isX, then hasX with a leading Has dropped: a
            // setter setHasX would try getHasX, isHasX, then hasX.
            Method getter = find("get" + name, "is" + name, "has" + name.replaceFirst("^Has", ""));
            Class<?> type = setter.getParameterTypes()[0];
            // By type, a String gets v plus n, an int 40 plus n and a long 4000 plus n. Anything
            // else is treated as boolean and set to the opposite of what its getter now returns,
            // so the write changes the stored value; an int setter checked third stores 42.
            Object value = type == String.class ? "v" + n : type == int.class ? 40 + n
                    : type == long.class ? 4000L + n : !((Boolean) getter.invoke(null));
            setter.invoke(null, value);
            assertEquals(setter.getName(), value, getter.invoke(null));
            n++;
        }
        // The count is fixed at 39, so adding or removing a qualifying setter fails here until the
        // number is changed.
        assertEquals(39, n);

        Context context = RuntimeEnvironment.getApplication();
        UserPrefs.setConfigIsFirst(context, false);
        assertEquals(false, UserPrefs.isConfigIsFirst(context));

        // Storing null for the bonus-pop URL reads back as the AWARD_POP_URL default, not as null.
        UserPrefs.setBonusPop(null);
        assertEquals(ApiPaths.WebUrls.AWARD_POP_URL, UserPrefs.getBonusPop());
    }

    @Test
    public void webDialogQueueKeepsTheWholeMap() {
        Map<String, String> queue = new HashMap<>();
        queue.put("a", "1");
        queue.put("b", "2");
        UserPrefs.setWebDialogQueue(queue);
        assertEquals(queue, UserPrefs.getWebDialogQueue());
        // Writing the map again after a key is removed must drop that key from the stored map too,
        // so the setter replaces the map rather than merging into it.
        queue.remove("a");
        UserPrefs.setWebDialogQueue(queue);
        assertEquals(queue, UserPrefs.getWebDialogQueue());
    }

    /**
     * Returns the first public no-argument UserPrefs method among the names, tried in order; the
     * error names only the first candidate, the get form.
     */
    private static Method find(String... names) {
        for (String name : names) {
            try {
                return UserPrefs.class.getMethod(name);
            } catch (NoSuchMethodException ignored) {
            }
        }
        throw new AssertionError("no getter for " + names[0]);
    }
}
