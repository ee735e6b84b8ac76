/*
 * Pins two behaviours of the reward API layer: the web addresses ApiPaths.WebUrls holds with the
 * switch as shipped, and how RewardInfo.Builder handles repeated calls and reuse after build().
 */
package app.reward.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ApiPathsTest {

    /** The shipped switch is off, so the production addresses are chosen. */
    @Test
    public void webUrlsFollowTheShippedSwitch() {
        assertEquals("https://portal.example/pages/userAgreement/index", ApiPaths.WebUrls.USER_AGREEMENT_URL);
        assertEquals("https://rewardapi.example/bookkeeping_service/common?appid=3&funname=double-egg",
                ApiPaths.WebUrls.DOUBLE_EGG_URL);
    }

    @Test
    public void builderKeepsTheLastValueAndLeavesBuiltInfosAlone() {
        // withTitle called twice keeps the last value, b.
        RewardInfo.Builder builder = new RewardInfo.Builder().withTitle("a").withTitle("b").withIcon("i");
        RewardInfo first = builder.build();
        // Reusing the builder after build() gives a second info titled c while the first keeps b.
        // A built RewardInfo does not follow later builder calls, and a field never set, like the
        // badge, reads null.
        RewardInfo second = builder.withTitle("c").build();
        assertEquals("b", first.getTitle());
        assertEquals("i", first.getIcon());
        assertEquals("c", second.getTitle());
        assertNull(first.getBadge());
    }
}
