/*
 * Robolectric tests of EFunPlatformSDK's _Qd methods, one feature per test: sign-in, logout,
 * billing, float button, tracking, share and setting queries. Each test compares what EfunSDK
 * logged under "EfunSDK" with what the game received under "PlatformHelper". setUp launches the
 * app and then clears the log, so only the test's own calls are compared. signIn primes EfunSDK's
 * one-shot login answer and opens login, so the code it passes decides success or failure.
 */
package com.vellalio.rulm.efun;

import static com.vellalio.rulm.efun.StartApp.launch;
import static com.vellalio.rulm.efun.StartApp.log;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.efun.platform.login.comm.bean.LoginParameters;
import com.efun.sdk.entrance.EfunSDK;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class EFunPlatformSDKTest {
    private EFunPlatformSDK sdk;

    @Before
    public void setUp() {
        // The log is cleared after launch so that start-up lines such as initial and
        // initSDKCallback(1) stay out of the exact comparisons.
        sdk = new EFunPlatformSDK(launch().get());
        ShadowLog.clear();
    }

    private void signIn(String code) {
        // User id 42, sign "s1" and timestamp 1700 are the values the tests then expect in the
        // game's login data; only the code varies between calls.
        EfunSDK.getInstance().setLoginResult(new LoginParameters(code, 42, "s1", 1700));
        sdk._QdopenLogin("");
    }

    @Test
    public void loginHandsTokenToGameAndUserIdToLaterCalls() {
        signIn("1000");
        assertEquals(1, sdk._QdgetLoginState(""));
        String game = log("PlatformHelper");
        // Code 1000 is expected to give login state 1 and a loginCallback carrying status 1, user
        // id "42" and a JSON object.
        assertTrue(game, game.startsWith("loginCallback(1, \"\", \"42\", {"));
        // The keys are checked one at a time, so their order inside the JSON object does not
        // matter.
        for (String part : new String[] {"\"time\":\"1700\"", "\"sign\":\"s1\"", "\"user_id\":\"42\"", "\"__vellalio_format\":\"1\""}) {
            assertTrue(part, game.contains(part));
        }
        // Later calls must reuse the signed-in user id, so both this billing call and the float
        // button status are expected with userId=42.
        sdk._QdopenPay("{}");
        sdk._QdsetPlatformSetting("game.showFloatButton", "{\"isShow\":true}");
        assertTrue(log("EfunSDK").contains("efunPay userId=42 "));
        assertTrue(log("EfunSDK").contains("efunPlatformByStatu status=1 userId=42 "));
    }

    @Test
    public void loginOtherCodes() {
        // Code 1006 also counts as signed in; EfunSDK.efunLogin records the member for both 1000
        // and 1006.
        signIn("1006");
        assertEquals(1, sdk._QdgetLoginState(""));
        ShadowLog.clear();
        // A failing code replaces the earlier success: state goes from 1 to -1, and the callback
        // carries empty ids and nothing for its last two arguments.
        signIn("1002");
        assertEquals(-1, sdk._QdgetLoginState(""));
        assertEquals("loginCallback(-1, \"\", \"\", , )\n", log("PlatformHelper"));
        ShadowLog.clear();
        // Without setLoginResult, efunLogin answers code 1101, and the game is expected to see the
        // same failure as with 1002.
        sdk._QdopenLogin("");
        assertEquals(-1, sdk._QdgetLoginState(""));
        assertEquals("loginCallback(-1, \"\", \"\", , )\n", log("PlatformHelper"));
    }

    @Test
    public void logoutClosesFloatButtonAndTellsGame() {
        signIn("1000");
        sdk._Qdlogout("");
        // The last EfunSDK call on logout is expected to be a float button status of 6 with every
        // other field empty, even the user id of the member who was signed in.
        assertTrue(log("EfunSDK").endsWith("efunPlatformByStatu status=6 userId= serverId= roleId= roleName= roleLevel= remark=\n"));
        assertTrue(log("PlatformHelper").endsWith("logoutCallback(0)\n"));
        // Login state returns to 0, the same value it has before any sign-in.
        assertEquals(0, sdk._QdgetLoginState(""));
    }

    @Test
    public void payPassesOrderAndRole() {
        signIn("1000");
        // The order JSON maps onto the billing entity: gameUserServerId becomes serverId,
        // gameUserRoleLev becomes roleLevel and InnerPayId becomes innerPayId, and remark joins
        // cpOrderId, role id and server id with '|', giving A12|r7|s3 here.
        sdk._QdopenPay("{\"cpOrderId\":\"A12\",\"gameUserRoleId\":\"r7\",\"gameUserRoleName\":\"Ann\",\"gameUserRoleLev\":\"12\","
                + "\"gameUserServerId\":\"s3\",\"InnerPayId\":\"p1\"}");
        // Missing keys give empty fields rather than an error, so cpOrderId alone yields remark
        // "A13||".
        sdk._QdopenPay("{\"cpOrderId\":\"A13\"}");
        assertTrue(log("EfunSDK").contains("efunPay userId=42 serverId=s3 roleId=r7 roleName=Ann roleLevel=12 remark=A12|r7|s3 innerPayId=p1 "));
        assertTrue(log("EfunSDK").contains("efunPay userId=42 serverId= roleId= roleName= roleLevel= remark=A13|| innerPayId= "));
    }

    @Test
    public void floatButtonStatus() {
        // isShow may arrive as the string "true"; with role data it gives status 1, roleSid as
        // serverId and roleLev as roleLevel, and with no sign-in in this test userId is expected
        // as 0.
        sdk._QdsetPlatformSetting("game.showFloatButton",
                "{\"isShow\":\"true\",\"roleId\":\"r7\",\"roleSid\":\"s3\",\"roleName\":\"Ann\",\"roleLev\":\"12\"}");
        // isShow "false" without a show_reason is expected to close the button with status 6.
        sdk._QdsetPlatformSetting("game.showFloatButton", "{\"isShow\":\"false\"}");
        // A numeric show_reason replaces the status, so "4" gives status 4.
        sdk._QdsetPlatformSetting("game.showFloatButton", "{\"isShow\":\"false\",\"show_reason\":\"4\"}");
        // A show_reason that is not a number produces no call at all, which is why four settings
        // leave only three log lines.
        sdk._QdsetPlatformSetting("game.showFloatButton", "{\"isShow\":\"true\",\"show_reason\":\"soon\"}");
        assertEquals("efunPlatformByStatu status=1 userId=0 serverId=s3 roleId=r7 roleName=Ann roleLevel=12 remark=\n"
                + "efunPlatformByStatu status=6 userId=0 serverId= roleId= roleName= roleLevel= remark=\n"
                + "efunPlatformByStatu status=4 userId=0 serverId= roleId= roleName= roleLevel= remark=\n", log("EfunSDK"));
    }

    @Test
    public void trackingMapsParentEvents() {
        // Each event is sent with roleLev 7; the expected log shows Lv7, Lv10, RS4, fa and fo
        // unchanged, VIP1 as V1, r1 as rl, and no line at all for Lv8.
        for (String event : new String[] {"Lv7", "Lv10", "VIP1", "RS4", "fa", "fo", "r1", "Lv8"}) {
            sdk._QdsetPlatformSetting("sdk.submitExt", "{\"parentEvent\":\"" + event + "\",\"roleLev\":7}");
        }
        assertEquals("efunTrackingEvent event=Lv7\nefunTrackingEvent event=Lv10\nefunTrackingEvent event=V1\n"
                + "efunTrackingEvent event=RS4\nefunTrackingEvent event=fa\nefunTrackingEvent event=fo\n"
                + "efunTrackingEvent event=rl\n", log("EfunSDK"));
    }

    @Test
    public void vkShareReportsResult() {
        String share = "{\"shareDescription\":\"d\",\"shareLinkUrl\":\"https://l\",\"sharePictureUrl\":\"https://p\",\"shareTitle\":\"t\"}";
        // setShareSucceeds covers one share only, so the second identical share fails, and the
        // game sees result 1000 and then -1000 through sdk.vkShareCallback.
        EfunSDK.getInstance().setShareSucceeds(true);
        sdk._QdsetPlatformSetting("game.VKShare", share);
        sdk._QdsetPlatformSetting("game.VKShare", share);
        // The share entity is expected to carry sharePictureUrl, shareDescription, shareTitle and
        // shareLinkUrl as its picture URL, description, title and link URL.
        assertTrue(log("EfunSDK").startsWith("efunShare pictureUrl=https://p description=d title=t linkUrl=https://l "));
        assertEquals("commonCallback(\"sdk.vkShareCallback\", 0, {\"result\":1000})\n"
                + "commonCallback(\"sdk.vkShareCallback\", 0, {\"result\":-1000})\n", log("PlatformHelper"));
    }

    @Test
    public void platformQueries() {
        assertEquals("false", sdk._QdgetPlatformSetting("sdk.isDebug"));
        assertEquals("efun", sdk._QdgetPlatformSetting("sdk.subChannel"));
        assertEquals("true", sdk._QdgetPlatformSetting("sdk.needSubmitExt"));
        assertEquals("true", sdk._QdgetPlatformSetting("sdk.floatInGameOnly"));
        // An unknown setting key returns an empty string, not null.
        assertEquals("", sdk._QdgetPlatformSetting("sdk.other"));
        assertEquals("efun", sdk._QdgetPlatformId());
        // This EFunPlatformSDK instance reports 0 until its own _QdinitSDK is called, even though
        // launch already initialised the app.
        assertEquals(0, sdk._QdgetSDKInitState());
        sdk._QdinitSDK();
        assertEquals(1, sdk._QdgetSDKInitState());
        assertEquals(0, sdk._QdgetLoginState(""));
        assertEquals("", sdk._QdgetError(""));
    }
}
