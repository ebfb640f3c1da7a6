/*
 * The jobs of MainActivity's player channel, run through the activity as launched, with a test
 * in the role of the Dart side (the Flutter stand-in's messenger).
 */
package com.zalronor.zalronor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.flutter.plugin.common.BinaryMessenger;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowNetwork;

import us.zoom.sdk.InMeetingService;
import us.zoom.sdk.MeetingService;
import us.zoom.sdk.ZoomSDK;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Explicit intent for MainActivity in the test application; tests add data, an action or
     * extras to it.
     */
    static Intent intent() {
        return new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
    }

    /**
     * setup runs the activity through create, start and resume before the channel is used.
     */
    static MainActivity launch(Intent intent) {
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    /**
     * Runs the main looper's queued tasks, so replies and messages posted to it are delivered.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Builds a map from alternating keys and values. Keys must be strings, and an odd count throws
     * on the missing value.
     */
    static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        return map;
    }

    /**
     * Invokes the player channel as Dart would, then idles once. Work that finishes off the main
     * thread still needs await on the returned reply.
     */
    static BinaryMessenger.Reply call(MainActivity a, String method, Object... keysAndValues) {
        BinaryMessenger.Reply reply = a.getFlutterEngine().getDartExecutor().getBinaryMessenger().invokeFromDart(MainActivity.CHANNEL, method, map(keysAndValues));
        idle();
        return reply;
    }

    /** The arguments of each message the app sent with this method, in order. */
    static List<Object> sent(MainActivity a, String method) {
        List<Object> args = new ArrayList<>();
        for (BinaryMessenger.Sent s : a.getFlutterEngine().getDartExecutor().getBinaryMessenger().sent()) if (s.method.equals(method)) args.add(s.args);
        return args;
    }

    @Before
    public void resetSdk() {
        ZoomSDK.reset();
    }

    @Test
    public void intentDataFromDataNotificationOrActionExtrasOnce() throws Exception {
        MainActivity a = launch(intent().setData(Uri.parse("zalronor://open?x=1")));
        // The launch data URI is returned once, and a second call gets null.
        assertEquals("zalronor://open?x=1", call(a, "getIntentData").value);
        assertNull(call(a, "getIntentData").value);
        // A notification launch returns payload=p1. Extras become a flat JSON object of Action and
        // id without the json extra, hence a length of 2.
        a = launch(intent().setAction("SELECT_NOTIFICATION").putExtra("payload", "p1"));
        assertEquals("payload=p1", call(a, "getIntentData").value);
        a = launch(intent().putExtra("Action", "open").putExtra("id", "7").putExtra("json", "{\"a\":1}"));
        JSONObject flat = new JSONObject((String) call(a, "getIntentData").value);
        assertEquals("open", flat.getString("Action"));
        assertEquals("7", flat.getString("id"));
        assertEquals(2, flat.length());
    }

    @Test
    public void linkDataFromTheLaunchUriAndFromANewIntent() throws Exception {
        MainActivity a = launch(intent().setData(Uri.parse("zalronor://x?$custom_meta_tags=tags")));
        // With $custom_meta_tags in the query, its value is the link data. Otherwise the query
        // parameters come back as JSON, as for id=5 after onNewIntent replaces the URI.
        assertEquals("zalronor://x?$custom_meta_tags=tags", call(a, "getClickedURL").value);
        assertEquals("tags", call(a, "getLinkData").value);
        a.onNewIntent(intent().setData(Uri.parse("zalronor://y?id=5")));
        assertEquals("zalronor://y?id=5", call(a, "getClickedURL").value);
        assertEquals("5", new JSONObject((String) call(a, "getLinkData").value).getString("id"));
        a = launch(intent());
        // A launch with no data gives null for both.
        assertNull(call(a, "getClickedURL").value);
        assertNull(call(a, "getLinkData").value);
    }

    @Test
    public void meetingStartsReturnsReportsLeavesAndEnd() throws Exception {
        MainActivity a = launch(intent());
        Object[] args = {"appKey", "k", "appSecret", "s", "displayName", "Ann", "zak", "z", "meetingId", "m1",
                "zoomMeetingId", "123", "idMeetingUser", "u1", "startMeeting", "Y"};
        // startZoomMeeting replies with an empty string. It passes appKey to SDK init, and zak and
        // idMeetingUser to the start params. A join while in the meeting returns to it instead.
        assertEquals("", call(a, "startZoomMeeting", args).value);
        ZoomSDK sdk = ZoomSDK.getInstance();
        assertEquals("k", sdk.initParams.appKey);
        MeetingService meetings = sdk.getMeetingService();
        assertEquals("z", meetings.startParams.zoomAccessToken);
        assertEquals("u1", meetings.startParams.userId);
        call(a, "joinZoomMeeting", args);
        assertEquals(1, meetings.returnToMeetingCount);
        InMeetingService inMeeting = sdk.getInMeetingService();
        // Users 5 and 6 leaving gives Leave m1 5,6, and leave complete with 2 gives EndMeeting.
        // After the second join, leave complete with 0 yields a single Leave.
        inMeeting.fireUsersLeft(Arrays.asList(5L, 6L));
        inMeeting.fireLeaveComplete(2);
        call(a, "joinZoomMeeting", args); // a second meeting: the first one's listeners are gone
        inMeeting.fireLeaveComplete(0);
        List<String> replies = new ArrayList<>();
        for (Object reply : sent(a, "zoomSdkReply")) {
            JSONObject json = new JSONObject((String) reply);
            replies.add(json.getString("action") + " " + json.getString("idMeeting") + " " + json.getString("externalUserIds"));
        }
        // Replies are JSON strings, and their action, idMeeting and externalUserIds are compared
        // in send order.
        assertEquals(Arrays.asList("Join m1 1", "Leave m1 5,6", "EndMeeting m1 1", "Join m1 2", "Leave m1 2"), replies);
    }

    @Test
    public void meetingJoinPasswordsFailureAndMissingSecret() throws Exception {
        MainActivity a = launch(intent());
        Object[] args = {"appKey", "k", "appSecret", "s", "meetingId", "m2", "zoomMeetingId", "9", "startMeeting", "N",
                "pwd", "p1", "tk", "t1", "password", "pw"};
        call(a, "joinZoomMeeting", args);
        // With tk present, the password comes from pwd and tk is the webinar token. Setting
        // args[13], tk's value, to null makes the password come from password instead.
        assertEquals("p1", ZoomSDK.getInstance().getMeetingService().joinParams.password);
        assertEquals("t1", ZoomSDK.getInstance().getMeetingService().joinParams.webinarToken);
        ZoomSDK.reset();
        args[13] = null;
        call(a, "joinZoomMeeting", args);
        assertEquals("pw", ZoomSDK.getInstance().getMeetingService().joinParams.password);
        ZoomSDK.reset();
        // args[7] empties zoomMeetingId, which fails the join with a FAILED reply. args[3] empties
        // appSecret, which leaves the SDK uninitialized.
        args[7] = "";
        call(a, "joinZoomMeeting", args);
        List<Object> replies = sent(a, "zoomSdkReply");
        JSONObject failed = new JSONObject((String) replies.get(replies.size() - 1));
        assertEquals("FAILED", failed.getString("action"));
        assertEquals("Join Zoom meeting failed", failed.getString("description"));
        ZoomSDK.reset();
        args[3] = "";
        call(a, "joinZoomMeeting", args);
        assertFalse(ZoomSDK.getInstance().isInitialized());
    }

    @Test
    public void unityValuesLandInPlayerPrefsAndComeBack() {
        MainActivity a = launch(intent());
        call(a, "sendInfoToUnity", "SceneNumber", "1", "LoginID", "ann", "PasswordHash", "h", "ClientAccesssKey", "c",
                "idUser", "u", "idStudent", "s", "idEntity", "e", "AuthToken", "t", "idCourse", "co", "networkState", "1");
        // Values land in the <package>.v2.playerprefs preferences. networkState is stored under
        // NetworkConnected, and SharedPrefsValue is reset to an empty string.
        SharedPreferences prefs = a.getSharedPreferences(a.getPackageName() + ".v2.playerprefs", Activity.MODE_PRIVATE);
        assertEquals("ann", prefs.getString("LoginID", null));
        assertEquals("co", prefs.getString("idCourse", null));
        assertEquals("1", prefs.getString("NetworkConnected", null));
        assertEquals("", prefs.getString("SharedPrefsValue", null));
        // launchOutOfBook overwrites LoginID and ClientAccesssKey and records the application
        // path.
        call(a, "launchOutOfBook", "applicationPath", "/app", "loginId", "bob", "clientAccessKey", "k2", "isARCoreSupported", "false");
        assertEquals("/app", prefs.getString("ApplicationDirectoryPath", null));
        assertEquals("bob", prefs.getString("LoginID", null));
        assertEquals("k2", prefs.getString("ClientAccesssKey", null));
        prefs.edit().putString("SharedPrefsValue", "score=3").commit();
        // A RESULT_OK with request code 2 sends SharedPrefsValue on callFromUnityToFlutter and an
        // empty string on callForContentUsage.
        a.onActivityResult(2, Activity.RESULT_OK, null);
        assertEquals(Arrays.asList("score=3"), sent(a, "callFromUnityToFlutter"));
        assertEquals(Arrays.asList(""), sent(a, "callForContentUsage"));
    }

    @Test
    public void meetingPermissionsRequestedOrGranted() {
        MainActivity a = launch(intent());
        // Without the permissions the reply waits. The request uses code 101 for three
        // permissions, and an all-0 (granted) result answers true.
        BinaryMessenger.Reply reply = call(a, "checkMeetingPermissions");
        assertFalse(reply.replied);
        PermissionsRequest request = shadowOf(a).getLastRequestedPermission();
        assertEquals(101, request.requestCode);
        assertEquals(3, request.requestedPermissions.length);
        a.onRequestPermissionsResult(101, request.requestedPermissions, new int[]{0, 0, 0});
        assertEquals(true, reply.value);
        shadowOf(a.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.MODIFY_AUDIO_SETTINGS);
        // Once the permissions are granted, the check answers at once.
        assertEquals(true, call(a, "checkMeetingPermissions").value);
    }

    @Test
    @Config(shadows = MediaHost.Scanner.class)
    public void publicFilePathsFromTheMediaStoreAfterTheScan() {
        MediaHost.install();
        MainActivity a = launch(intent());
        // The extension picks the folder, regardless of case as b.MP4 shows: png under Pictures,
        // mp4 under Movies and pdf under Download, each in a Practically subfolder.
        for (String[] file : new String[][]{{"a.png", "Pictures"}, {"b.MP4", "Movies"}, {"c.pdf", "Download"}}) {
            BinaryMessenger.Reply reply = call(a, "createAndGetPublicFilePath", "fileName", file[0]);
            assertTrue(reply.await(5000, MainActivityTest::idle));
            assertEquals(MediaHost.ROOT + file[1] + "/Practically/" + file[0], reply.value);
        }
        // Asking again for a.png returns an error coded createAndGetPublicFilePath.
        assertEquals("createAndGetPublicFilePath", call(a, "createAndGetPublicFilePath", "fileName", "a.png").errorCode);
        // scanFile replies with the scanned path.
        BinaryMessenger.Reply reply = call(a, "scanFile", "filePath", "/sdcard/x.txt");
        assertTrue(reply.await(5000, MainActivityTest::idle));
        assertEquals("/sdcard/x.txt", reply.value);
    }

    @Test
    public void shareStoreAndUpdateIntents() {
        MainActivity a = launch(intent());
        // Two text/plain share targets are registered. The chooser wraps a send to com.x.sms with
        // the referral code as text and has no initial intents.
        for (String pkg : new String[]{"com.x.sms", "com.x.wifi"}) {
            ResolveInfo info = new ResolveInfo();
            info.activityInfo = new ActivityInfo();
            info.activityInfo.packageName = pkg;
            info.activityInfo.name = pkg + ".Share";
            info.nonLocalizedLabel = pkg;
            shadowOf(a.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("text/plain"), info);
        }
        call(a, "shareApplication", "referralCode", "CODE1");
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent target = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("CODE1", target.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("com.x.sms", target.getComponent().getPackageName());
        assertEquals(0, chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS).length);
        // launchPlayStore opens the web store page for the given id, and sendForAppUpdate opens
        // the market URI for the app's fixed package.
        call(a, "launchPlayStore", "androidPackageId", "com.y");
        assertEquals("https://play.google.com/store/apps/details?id=com.y", shadowOf(a).getNextStartedActivity().getDataString());
        call(a, "sendForAppUpdate");
        Intent update = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, update.getAction());
        assertEquals("market://details?id=com.zalronor.practically", update.getDataString());
    }

    @Test
    public void systemUiNetworkArCoreAndAudioSession() {
        MainActivity a = launch(intent());
        View decor = a.getWindow().getDecorView();
        // hideSystemUI sets the immersive flag and showSystemUI leaves only LAYOUT_STABLE. Each
        // replies with an empty string and sends onSystemUIHidden or onSystemUIVisible.
        assertEquals("", call(a, "hideSystemUI").value);
        assertTrue((decor.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_IMMERSIVE) != 0);
        assertEquals("", call(a, "showSystemUI").value);
        assertEquals(View.SYSTEM_UI_FLAG_LAYOUT_STABLE, decor.getSystemUiVisibility());
        // Each registered network callback is fired as available and then lost, which sends
        // networkValue 0 and then -1.
        for (ConnectivityManager.NetworkCallback callback
                : shadowOf(a.getSystemService(ConnectivityManager.class)).getNetworkCallbacks()) {
            callback.onAvailable(ShadowNetwork.newInstance(1));
            callback.onLost(ShadowNetwork.newInstance(1));
        }
        idle();
        List<String> messages = new ArrayList<>();
        for (BinaryMessenger.Sent s : a.getFlutterEngine().getDartExecutor().getBinaryMessenger().sent()) messages.add(s.method + " " + s.args);
        assertEquals(Arrays.asList("onSystemUIHidden ", "onSystemUIVisible ", "networkValue 0", "networkValue -1"), messages);
        // ARCore reports unsupported, and both audio-session calls reply with an empty string.
        assertEquals(false, call(a, "arCoreSupported").value);
        assertEquals("", call(a, "setActiveAudioSession").value);
        assertEquals("", call(a, "setActiveAudioSessionVideoPlayer").value);
    }
}
