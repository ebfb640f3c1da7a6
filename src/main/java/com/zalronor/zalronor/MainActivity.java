/*
 * Hosts the Flutter UI and answers one method channel, sending each incoming call by name to
 * native work: Branch link data, intent and notification payloads, public media file paths,
 * encrypted video download and decryption, sharing, system bar toggles, permission checks and Zoom
 * meetings. Results go back in one of two ways: as the direct reply to a call, or, for events that
 * happen later, as new calls from native code on the same channel name (zoomSdkReply,
 * networkValue, system UI visibility, callFromUnityToFlutter, callForContentUsage). onStart,
 * onNewIntent and the Branch callback copy intent and link data into fields, and Flutter reads
 * those fields when it asks for them. When a reply has to wait for a permission dialog or a
 * background task, the pending MethodChannel.Result is kept in a field. configureFlutterEngine
 * stores the engine and registers the handler, so it has to run before any channel traffic.
 */
package com.zalronor.zalronor;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.LabeledIntent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.webkit.URLUtil;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import io.flutter.embedding.android.FlutterActivity;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugins.GeneratedPluginRegistrant;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import org.json.JSONException;

import io.branch.indexing.BranchUniversalObject;
import io.branch.referral.Branch;
import io.branch.referral.BranchError;
import io.branch.referral.util.LinkProperties;

import us.zoom.sdk.ChatMessageDeleteType;
import us.zoom.sdk.FreeMeetingNeedUpgradeType;
import us.zoom.sdk.InMeetingAudioController;
import us.zoom.sdk.InMeetingChatMessage;
import us.zoom.sdk.InMeetingEventHandler;
import us.zoom.sdk.InMeetingServiceListener;
import us.zoom.sdk.JoinMeetingOptions;
import us.zoom.sdk.JoinMeetingParams;
import us.zoom.sdk.MeetingParameter;
import us.zoom.sdk.MeetingService;
import us.zoom.sdk.MeetingServiceListener;
import us.zoom.sdk.MeetingStatus;
import us.zoom.sdk.StartMeetingParamsWithoutLogin;
import us.zoom.sdk.VideoQuality;
import us.zoom.sdk.ZoomSDK;
import us.zoom.sdk.ZoomSDKInitParams;
import us.zoom.sdk.ZoomSDKInitializeListener;

public class MainActivity extends FlutterActivity {

    /**
     * The incoming handler and every outgoing invokeMethod use this one name. A new MethodChannel
     * object created on it reaches the same Dart handler, because channels are matched by name on
     * the engine's binary messenger.
     */
    public static final String CHANNEL = "com.zalronor.flix/playerChannel";

    /**
     * configureFlutterEngine opens this file from a name built on the package name.
     * onActivityResult opens the same file with the same formula, so both see what the
     * sendInfoToUnity and launchOutOfBook branches commit.
     */
    public SharedPreferences playerPrefs;

    public static AsyncTask<Void, Integer, Void> newTask;

    public MethodChannel channel;
    public Context context;
    /**
     * initializeSdk replaces this on each start or join call. startOrJoinMeeting and the listener
     * callbacks read it later, after the channel call has already been answered.
     */
    public FlutterToZoomData flutterToZoomData;
    public ZoomSDK sdk;
    /**
     * Set when the meeting status reaches in-meeting and sent back by onMeetingLeaveComplete. If a
     * leave arrives before that, it reports 0 (the long default) or the id left over from an
     * earlier meeting.
     */
    public long userID;

    // Request code for the storage permission; any unique number works
    private static final int MY_PERMISSIONS_REQUEST_STORAGE_PERMISSION = 1999;
    /**
     * onActivityResult compares requestCode with this to decide when to forward the stored
     * preference data to Flutter.
     */
    private static int REQUEST_CODE = 2;

    /**
     * Holds a reply across asynchronous steps. Both downloadVideo and checkMeetingPermissions
     * store their result here, so a second such call made before the first has replied overwrites
     * the earlier pending result.
     */
    private MethodChannel.Result _mResult;
    /**
     * Copies of the downloadVideo arguments are kept in fields so that encryptVideo can run again
     * from onRequestPermissionsResult, after the storage dialog closes, without the original call.
     */
    private String _mCookie;
    private String _mUrl;

    private String _mIdContent;
    /**
     * handleIntent fills this and getIntentData clears it right after replying, so each intent
     * payload reaches Flutter once.
     */
    private String dataFromIntent;
    /**
     * referralListener sets this and dataFromBranchLink; getClickedURL and getLinkData serve them.
     * When Branch reports an error, both keep their previous values.
     */
    private String clickedURL;
    private String dataFromBranchLink;
    private String applicationDataPath;


    /**
     * Key and IV are both the bytes of one 16-character ASCII literal. That gives 16 bytes each: a
     * 128-bit AES key and the 16-byte initial counter block that CTR mode needs.
     */
    private byte[] key = "abcdef1234567890".getBytes();
    private byte[] iv = "abcdef1234567890".getBytes();

    /**
     * encryptVideo and decryptFile share this one key spec and IV pair, which is what lets
     * decryptFile reverse data produced by the encrypting cipher.
     */
    private SecretKeySpec mSecretKeySpec = new SecretKeySpec(key,"AES");
    private IvParameterSpec mIvParameterSpec = new IvParameterSpec(iv);
    private FlutterEngine flutterEngine;

    private File mEncryptedFile;
    /**
     * Each downloadVideo call clears this, and onRequestPermissionsResult sets it after running
     * encryptVideo again. While it is true and storage permission is still missing, encryptVideo
     * replies false instead of asking again.
     */
    private boolean asked = false;
    /**
     * Kept so that onDestroy unregisters the same callback object it registered; the two meeting
     * listeners below are kept so that removeMeetingListeners can detach them.
     */
    private ConnectivityManager.NetworkCallback networkCallback;
    private MeetingServiceListener meetingServiceListener;
    private InMeetingServiceListener inMeetingServiceListener;

    /**
     * CTR with no padding makes AES act as a stream cipher. Output length equals input length, so
     * a 10,000,000-byte video stays 10,000,000 bytes. Decryption must start at byte 0 with the
     * same IV.
     */
    public static final String AES_TRANSFORMATION = "AES/CTR/NoPadding";
    public static final String AES_ALGORITHM = "AES";

    /**
     * checkMeetingPermissions replies without showing a dialog only when all three of these are
     * granted.
     */
    private final String[] virtualClassPermissions = {Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.MODIFY_AUDIO_SETTINGS,
    };


    /**
     * Branch session callback. On success it stores the clicked URL and the link payload in fields
     * for later channel calls. On error it only logs.
     */
    private final Branch.BranchUniversalReferralInitListener referralListener = (BranchUniversalObject universalObject, LinkProperties linkProperties, BranchError error) -> {


        Log.i("PracticallyTestBed" ,"in branch onInitFished");

        if (error != null) {
            Log.i("PracticallyTestBed" ,"branch init failed. Caused by -" + error.getMessage());
        } else {
            Log.i("PracticallyTestBed" ,"branch init complete!");

            if (universalObject != null) {
                Log.i("PracticallyTestBed" ,"title " + universalObject.getTitle());
                Log.i("PracticallyTestBed" ,"CanonicalIdentifier " + universalObject.getCanonicalIdentifier());
                Log.i("ContentMetaData" ,"metadata " + universalObject.getContentMetadata().convertToJson());

                Log.i("PracticallyTestBed" ,"" + universalObject.convertToJson().toString());

            }

            if (linkProperties != null) {
                Log.i("PracticallyTestBed" ,"Channel " + linkProperties.getChannel());


                try {
                    // Reads the "~referring_link" entry of the content metadata JSON. If the entry
                    // is missing, getString throws JSONException, which is caught below, and
                    // clickedURL keeps its old value.
                    clickedURL = universalObject.getContentMetadata().convertToJson().getString("~referring_link");

                    Log.i("PracticallyTestBed" ,"Channel " + clickedURL);

                } catch (JSONException e) {
                    e.printStackTrace();
                }


                // Custom meta tags passed with the link
                HashMap<String, String> params = linkProperties.getControlParams();
                // $custom_meta_tags takes precedence. The whole universal object as JSON is used
                // only when that tag is absent, so a link without custom tags yields the object's
                // JSON string.
                dataFromBranchLink = params.get("$custom_meta_tags");
                if(dataFromBranchLink==null){
                    // Fall back to the content metadata
                    if(universalObject!=null) {
                        dataFromBranchLink = universalObject.convertToJson().toString();
                    }
                }
            } else {
               if(universalObject!=null){
                   // Without link properties only the content metadata is available
                   dataFromBranchLink = universalObject.convertToJson().toString();
               }
            }

           Log.i("PracticallyTestBed" ,"control params " + dataFromBranchLink);

        }
    };

    /**
     * Chooses a public location by file extension and returns the resulting path through scanFile.
     * For example, "clip.MP4" gives the extension "MP4", which matches as a video without regard
     * to case and goes under Movies. If any step throws, the call is answered with result.error
     * instead.
     */
    private void createAndGetPublicFilePath(String fileName, MethodChannel.Result result) {

        String path = "";

        try {

            String extension = getExtension(fileName);
            String log = "";
            boolean isImage = isAnImage(extension);
            boolean isVideo = false;

           // Video matching is only tried for non-images. The two extension lists share no
           // entries, so the order does not change the outcome.
           if(!isImage){
                isVideo = isAVideo(extension);
            }

            // From API 29 (Q) the path comes from a MediaStore insert: images and videos go into
            // their own collections and everything else into Downloads. The path is then read back
            // from the new row's DATA column.
            if(android.os.Build.VERSION.SDK_INT>=android.os.Build.VERSION_CODES.Q){

                if(isImage){
                    path = getPathForImages(fileName);
                }else if(isVideo){
                    path = getPathForVideos(fileName);
                }else{
                    Uri fileUri = getUriForDownloadsAPI29For(fileName);
                    path = getMediaStoreEntryPath(fileUri);
                }

                log = "inside APILevel >= 29";

            }else{
                // Below Q, the public directory is chosen by type: Pictures, Movies, or Documents
                // for anything else. A fixed subfolder is created inside it when absent.
                File folder = Environment
                        .getExternalStoragePublicDirectory(
                                isImage ?  Environment.DIRECTORY_PICTURES :
                                        (isVideo ?  Environment.DIRECTORY_MOVIES :
                                                Environment.DIRECTORY_DOCUMENTS));


                File subFolder = new File(folder.getPath() + "/Practically");
                if (!subFolder.exists()) {
                    subFolder.mkdirs();
                }
                File file = new File(subFolder, fileName);
                path = file.getAbsolutePath();
                log = "inside APILevel < 29";

            }
            Log.i("MainActivity", log );

            Log.i("MainActivity", "file name " + fileName + " extension " + extension);


            // scanFile's callback sends the reply, so this method returns before Flutter receives
            // the path. Only the catch block replies synchronously.
            scanFile(path, result);
        } catch (Exception e) {
            Log.e("MainActivity", "exception " + e);
            result.error("createAndGetPublicFilePath", e.toString(), null);
        }

        Log.i("MainActivity", "path to folder based on version: " + path);

    }

    /**
     * Asks the media scanner to index one path. onScanCompleted can run off the main thread, so
     * the reply is posted with runOnUiThread, because Flutter results are answered on the platform
     * thread. The reply carries the path the scanner reports.
     */
    private void scanFile(String path, MethodChannel.Result result) {

        MediaScannerConnection.scanFile(this.getContext(), new String[]{path}, null, new MediaScannerConnection.OnScanCompletedListener() {
            public void onScanCompleted(String path, Uri uri) {
                Log.i("MainActivity", "on scan complete " + path + " uri " + uri);

                runOnUiThread(new Runnable() {
                    public void run() {
                        result.success(path);
                    }

                });

            }
        });
    }
    /**
     * Returns the text after the last dot. "a.final.mp4" splits into ["a","final","mp4"] and
     * returns "mp4". "README" has one part and returns "". "file." also returns "", because split
     * drops trailing empty strings. Null input gives "".
     */
    private String getExtension(String fileName){
        if(fileName!=null) {

            String[] splitName = fileName.split("\\.");
            if(splitName!=null && splitName.length>1){
                Log.i("MainActivity", "extension is " + splitName[splitName.length-1]);

                return splitName[splitName.length-1];
            }

        }
        return  "";

    }

/**
 * Case-insensitive match against mpg, mp4 and mov. "MOV" gives true and "mkv" gives false; null or
 * empty gives false.
 */
private boolean isAVideo(String extension){
        if(extension!=null && !extension.isEmpty()){
            return (extension.equalsIgnoreCase("mpg") || extension.equalsIgnoreCase("mp4") || extension.equalsIgnoreCase("mov"));
        }else{
            return false;
        }
}
    /**
     * Case-insensitive match against five image extensions. "JPG" gives true and "bmp" gives
     * false; null or empty gives false.
     */
    private boolean isAnImage(String extension){
        if(extension!=null && !extension.isEmpty()){
            return (extension.equalsIgnoreCase("webp") || extension.equalsIgnoreCase("png") || extension.equalsIgnoreCase("jpg") || extension.equalsIgnoreCase("jpeg") || extension.equalsIgnoreCase("gif"));
        }else{
            return false;
        }
    }

/**
 * Queries only the DATA column of the given row. If the cursor has no first row, the result is "".
 * The cursor is closed before returning either way.
 */
public String getMediaStoreEntryPath(Uri fileUri){
    final String[] projection = {MediaStore.MediaColumns.DATA};
    final Cursor cursor = this.getContext().getContentResolver().query(fileUri, projection,
            null, null, null);
    String filePath = "";

    if (cursor.moveToFirst()) {
        int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA);
        filePath = cursor.getString(columnIndex);
    }
    cursor.close();
    return filePath;

}
/**
 * Inserting a row with a display name creates the MediaStore entry, plus a relative path from Q.
 * The returned path is read from that new row, so the file location is whatever MediaStore
 * assigned.
 */
public String getPathForImages(String fileName){


    Uri uri;
    ContentValues ourInsertValues;
    int ourSDKVerInt = android.os.Build.VERSION.SDK_INT;

    // From Q the collection on the primary external volume is used. Earlier versions use
    // EXTERNAL_CONTENT_URI and skip RELATIVE_PATH, a column that only exists from API 29.
    if(ourSDKVerInt >= android.os.Build.VERSION_CODES.Q){
        uri = android.provider.MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY);
    }
    else{
        uri =  android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
    }

    ourInsertValues = new ContentValues();

    if(ourSDKVerInt >= android.os.Build.VERSION_CODES.Q){
        ourInsertValues.put(MediaStore.Images.Media.RELATIVE_PATH,"Pictures/Practically");
    }
    ourInsertValues.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);

    Uri itemUri = this.getContext().getContentResolver().insert(uri,ourInsertValues);

    return getMediaStoreEntryPath(itemUri);


}

/**
 * Same steps as getPathForImages, but for the Video collection, placed under Movies from Q.
 */
public String getPathForVideos(String fileName){

    Uri uri;
    ContentValues ourInsertValues;
    int ourSDKVerInt = android.os.Build.VERSION.SDK_INT;

    if(ourSDKVerInt >= android.os.Build.VERSION_CODES.Q){
        uri = android.provider.MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY);
    }
    else{
        uri =  android.provider.MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
    }

    ourInsertValues = new ContentValues();

    if(ourSDKVerInt >= android.os.Build.VERSION_CODES.Q){
        ourInsertValues.put(MediaStore.Video.Media.RELATIVE_PATH,"Movies/Practically");
    }
    ourInsertValues.put(MediaStore.Video.Media.DISPLAY_NAME, fileName);

    Uri itemUri = this.getContext().getContentResolver().insert(uri,ourInsertValues);

    return getMediaStoreEntryPath(itemUri);

}


/**
 * MediaStore.Downloads exists only from API 29, which is why only the Q-and-later branch of
 * createAndGetPublicFilePath calls this. It returns the inserted row's Uri, which
 * getMediaStoreEntryPath turns into a path.
 */
public Uri getUriForDownloadsAPI29For(String fileName){
    Uri uri;
    ContentValues ourInsertValues;

    uri = MediaStore.Downloads.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY);

    ourInsertValues = new ContentValues();
    ourInsertValues.put(MediaStore.Downloads.DISPLAY_NAME, fileName);
    ourInsertValues.put(MediaStore.Downloads.RELATIVE_PATH, "Download/Practically");

    Uri itemUri = this.getContext().getContentResolver().insert(uri,ourInsertValues);

    return itemUri;

}
    /**
     * Adds the Branch force-new-session extra to the current intent before the session is built,
     * then starts Branch with the intent's data Uri and referralListener. The Branch init runs
     * before super.onStart.
     */
    @Override
    public void onStart() {
        Intent tempIntent = getIntent();

        tempIntent.putExtra("branch_force_new_session",true);

        Log.i("MainActivity", "data from intent " + tempIntent.getData());


        Branch.sessionBuilder(this).withCallback(referralListener).withData(getIntent() != null ? tempIntent.getData() : null).init();


        super.onStart();
    }

    @Override
    public void onNewIntent(Intent intent) {
        // setIntent comes first so that handleIntent and the Branch reInit below both read the new
        // intent rather than the one that launched the activity.
        setIntent(intent);
        // An activity already in the foreground skips onStart, so the link data is handled here
        Log.i("MainActivity", "onNewIntent00");
        handleIntent();
        // reInit reuses referralListener, so a new link overwrites clickedURL and
        // dataFromBranchLink.
        Branch.sessionBuilder(this).withCallback(referralListener).reInit();

        super.onNewIntent(intent);
    }

    /**
     * Turns the current intent into one string in dataFromIntent. It is the data URI string; or
     * "payload=<value>" for a notification tap; or, when the extras contain an Action key, a flat
     * JSON object built from the extras.
     */
    public  void handleIntent(){
        Intent intent = getIntent();
        String intentAction = intent.getAction();
        dataFromIntent = intent.getDataString();
        Bundle bundle = intent.getExtras();

        // For example, action SELECT_NOTIFICATION with no data and extra payload "abc" gives
        // "payload=abc". A missing payload extra gives "payload=".
        if(dataFromIntent==null && intentAction!=null && intentAction.equals("SELECT_NOTIFICATION")){
            dataFromIntent=bundle.getString("payload");
            dataFromIntent = "payload="+(dataFromIntent==null?"":dataFromIntent);
        }

        Log.i("MainActivity", "keys and data from intent " + dataFromIntent);


        // An Action key in the extras overrides both earlier forms, whatever they produced.
        if(bundle != null && bundle.keySet().contains("Action")){

            StringBuilder dataFromNotification= new StringBuilder("{");

            for(String key: bundle.keySet()){
                Log.i("MainActivity" ,"key is "+ key + " value " + bundle.get(key));
                // Values whose text starts with { or [ are left out, so nested objects and arrays
                // never appear. Every kept key and value is passed through
                // ZoomToFlutterData.escape and written as a quoted string.
                if(String.valueOf(bundle.get(key)).startsWith("{") || String.valueOf(bundle.get(key)).startsWith("[")){
                    continue;
                }
                dataFromNotification.append("\"").append(ZoomToFlutterData.escape(key)).append("\":\"").append(ZoomToFlutterData.escape(String.valueOf(bundle.get(key)))).append("\",");
            }

            dataFromNotification.append("}");
            // Replacing ",}" removes the trailing comma. Extras Action=open and id=5 give
            // {"Action":"open","id":"5",}, which becomes {"Action":"open","id":"5"}. If every
            // value was skipped, the result is {}.
            dataFromNotification= new StringBuilder(dataFromNotification.toString().replace(",}", "}"));

            dataFromIntent = dataFromNotification.toString();

            Log.i("MainActivity" ,"found action key " + dataFromIntent);
        }

        Log.i("MainActivity" , bundle + "data received from appLink " + dataFromIntent + " app link action " + intentAction +"intent " + intent);
    }

    /**
     * Reports system bar changes to Flutter as onSystemUIVisible or onSystemUIHidden, judged only
     * by the FULLSCREEN bit of the new visibility flags.
     */
    public void startListeningForSystemUIChanges(){

        View decorView = getWindow().getDecorView();
        decorView.setOnSystemUiVisibilityChangeListener (
                new View.OnSystemUiVisibilityChangeListener() {
                    @Override
                    public void onSystemUiVisibilityChange(int visibility) {
                        // The system bars are only "visible" while the fullscreen flag is not set.
                        String message ="";
                        if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
                            // The system bars are visible.
                            message = "onSystemUIVisible";
                        } else {
                            // The system bars are not visible.
                            message = "onSystemUIHidden";
                        }

                        // flutterEngine here is the field, read when the callback fires rather
                        // than when it is registered. That is why registering before
                        // configureFlutterEngine assigns the field compiles and runs.
                        new MethodChannel(flutterEngine.getDartExecutor().getBinaryMessenger(), CHANNEL).invokeMethod(message,"");

                    }
                });

    }


    /**
     * Setting only LAYOUT_STABLE replaces the fullscreen and hide-navigation flags set by
     * hideSystemUIOverlays. The bars come back, and the visibility listener reports
     * onSystemUIVisible.
     */
    public void showSystemUI() {
        Log.i("MainActivity", "in showSystemUI" );

        View decorView = getWindow().getDecorView();
        decorView.setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE);

    }

    /**
     * Plain IMMERSIVE, not sticky, keeps the bars hidden until the user swipes from an edge. That
     * swipe clears the hide flags, and the listener then sends onSystemUIVisible.
     */
    public void hideSystemUIOverlays() {
        Log.i("MainActivity", "in hideSystemUIOverlays" );

        View decorView = getWindow().getDecorView();
        decorView.setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        // Set the content to appear under the system bars so that the
                        // content doesn't resize when the system bars hide and show.
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                        | View.SYSTEM_UI_FLAG_FULLSCREEN // hide status bar
                        | View.SYSTEM_UI_FLAG_IMMERSIVE);

    }
    @Override
    public void configureFlutterEngine(FlutterEngine flutterEngine) {
        // Order matters here. Preferences are opened before the handler can use playerPrefs,
        // handleIntent captures the launch intent so getIntentData has data to return, and the
        // engine field is set before any outgoing call reads it.
        playerPrefs = getSharedPreferences(getPackageName() + ".v2.playerprefs", MODE_PRIVATE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        handleIntent();
        startListeningForSystemUIChanges();
        this.flutterEngine = flutterEngine;

        GeneratedPluginRegistrant.registerWith(flutterEngine);

        Log.i("MainActivity", "in configureFlutterEngine " );

        // This builder is only built and used below API 24 (N); from N the default-network
        // callback needs no request.
        NetworkRequest.Builder builder= new NetworkRequest.Builder()
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        // These callbacks run off the main thread, so each report is posted to the UI thread
        // before invokeMethod. networkValue is "0" when a network becomes available and "-1" when
        // it is lost. Inside this class, flutterEngine is the method parameter, not the field.
        networkCallback= new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network network) {

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        new MethodChannel(flutterEngine.getDartExecutor().getBinaryMessenger(), CHANNEL).invokeMethod("networkValue","0");
                    }
                });

            }

            @Override
            public void onLost(Network network) {

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        new MethodChannel(flutterEngine.getDartExecutor().getBinaryMessenger(), CHANNEL).invokeMethod("networkValue","-1");
                    }
                });

            }
        };

        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);

        // From N only the system default network is tracked. Below N any network with the INTERNET
        // capability triggers the callbacks.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            connectivityManager.registerDefaultNetworkCallback(networkCallback);
        } else {
            NetworkRequest networkRequest = builder.addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET).build();
            connectivityManager.registerNetworkCallback(networkRequest,networkCallback);
        }


        // Dispatches each incoming call by its method name.
        new MethodChannel(flutterEngine.getDartExecutor().getBinaryMessenger(), CHANNEL).setMethodCallHandler((call, result) -> {

            if (call.method.equals("getClickedURL")) {
                result.success(clickedURL);


            } else if(call.method.equals("startZoomMeeting")){
                // startZoomMeeting and joinZoomMeeting do the same work; whether a meeting is
                // started or joined comes from the call's startMeeting argument. The empty reply
                // only acknowledges the call. The outcome arrives later as zoomSdkReply calls from
                // the meeting listeners.
                context = this;
                String resultStr = "";
                initializeSdk(this, call);
                result.success(resultStr);

            } else if(call.method.equals("joinZoomMeeting")){

                context = this;
                String resultStr = "";
                initializeSdk(this, call);
                result.success(resultStr);

            }
            else if (call.method.equals("sendInfoToUnity")) {

                // Joins twelve arguments with "|" and adds a trailing "|". A missing argument
                // appears as the text "null", because string concatenation turns null into "null".
                // The joined string is only logged.
                String joinedString = ((String) call.argument("SceneNumber")) + "|" +  ((String ) call.argument("AssetBundleUrl")) + "|" + ((String) call.argument("MainAssetName"))
                        + "|" + ((String)call.argument("MainLibraryName")) + "|" + ((String) call.argument("ContentName")) +  "|" + ((String) call.argument("ContentId")) +
                        "|" + ((String) call.argument("Orientation")) + "|" + ((String) call.argument("idSubject")) + "|" + ((String) call.argument("idSubjectChapter")) +
                        "|" + ((String) call.argument("idTopic")) + "|" + ((String)call.argument("TotalXPs")) + "|" + ((String) call.argument("MaxEarning")) + "|" ;

                String isChallenge = call.argument("isChallenge");

                Log.d("tag" ,joinedString);

                SharedPreferences.Editor editor = playerPrefs.edit();

                // Clears SharedPrefsValue, the entry that onActivityResult forwards to Flutter
                // when it is not null.
                editor.putString("SharedPrefsValue", "");
                editor.putString(getString(R.string.LOGIN_ID), call.argument(getString(R.string.LOGIN_ID)));
                editor.putString(getString(R.string.PASSWORD_HASH), call.argument(getString(R.string.PASSWORD_HASH)));
                editor.putString(getString(R.string.CLIENT_ACCESSKEY), call.argument(getString(R.string.CLIENT_ACCESSKEY)));
                editor.putString(getString(R.string.ID_USER), call.argument(getString(R.string.ID_USER)));
                editor.putString(getString(R.string.ID_STUDENT), call.argument(getString(R.string.ID_STUDENT)));
                editor.putString(getString(R.string.ID_ENTITY), call.argument(getString(R.string.ID_ENTITY)));
                editor.putString(getString(R.string.AUTH_TOKEN), call.argument(getString(R.string.AUTH_TOKEN)));
                editor.putString(getString(R.string.ID_COURSE), call.argument(getString(R.string.ID_COURSE)));
                editor.putString("NetworkConnected", call.argument("networkState"));

                // commit writes synchronously, unlike apply, so the values are stored before the
                // handler returns.
                editor.commit();

            } else if(call.method.equals("launchOutOfBook")){

                SharedPreferences.Editor editor = playerPrefs.edit();

                editor.putString("ApplicationDirectoryPath", call.argument("applicationPath"));
                editor.putString("LoginID", call.argument("loginId"));
                editor.putString("PasswordHash", call.argument("passwordHash"));
                editor.putString("ClientAccesssKey", call.argument("clientAccessKey"));
                editor.putString("AuthToken", call.argument("authToken"));
                editor.putString("idEntity", call.argument("idEntity"));
                editor.putString("idStudent", call.argument("idStudent"));
                editor.putString("idUser", call.argument("idUser"));
                editor.putString("isARCoreSupported", call.argument("isARCoreSupported"));
                editor.putString("contentIndexResponse", call.argument("contentIndexResponse"));

                editor.commit();

                String argument =  call.argument("argument");

            }
            else if (call.method.equals("arCoreSupported")) {

                // checkIfArIsSupported always returns false, so this call always replies false.
                result.success(checkIfArIsSupported());
            } else if (call.method.equals("downloadVideo")) {


                String url = call.argument("UrlValue");
                String cookieValue = call.argument("Cookie");
                // FileValue is required: a null path makes new File throw here, before the try
                // block below.
                File file = new File((String) call.argument("FileValue"));
                String idContent = call.argument("IdContent");

                mEncryptedFile = file;
                _mUrl = url;
                _mCookie = cookieValue;
                _mIdContent = idContent;
                _mResult = result;

                try {
                    // Resetting asked gives each download one chance to ask for storage
                    // permission. The reply comes later from encryptVideo or from the download
                    // task, through _mResult.
                    asked = false;
                    encryptVideo();

                } catch (Exception e) {
                    e.printStackTrace();
                    result.success(false);

                }
            } else if(call.method.equals("decryptFile")){
                String filePath = call.argument("FilePath");
                String tempPath = call.argument("TempPath");
                // decryptFile answers the result itself, with true or false.
                decryptFile(filePath, tempPath, result);

            }
            else if (call.method.equals("isLoggedIn")) {



            } else if(call.method.equals("shareApplication")){

                // The referral code is shared as the message text with every share target that
                // shareApp keeps.
                shareApp(call.argument("referralCode"));

            } else if(call.method.equals("launchPlayStore")){
                final String appPackageName = call.argument("androidPackageId");

                // Opens the store listing for the package id given by Flutter, through
                // ACTION_VIEW.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));

            }  else if(call.method.equals("getInternetSpeed")){

            } else if (call.method.equals("sendForAppUpdate")) {

                try {
                    // Tries the market: scheme first. If no installed app handles that scheme,
                    // ActivityNotFoundException is thrown and the web listing is opened instead.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + "com.zalronor.practically")));
                } catch (android.content.ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + "com.zalronor.practically")));
                }

            }

            else if(call.method.equals("getLinkData")){

                result.success(dataFromBranchLink);

            }
            else if(call.method.equals("checkMeetingPermissions")){

                // Stored because the answer may only come from onRequestPermissionsResult, after
                // the permission dialog closes.
                _mResult = result;
                checkAndAskForCamAndMicroPhonePermission();
            }

            else if(call.method.equals("getIntentData")){

                result.success(dataFromIntent);

                // Clearing after the reply means a second getIntentData gets null until a new
                // intent arrives.
                dataFromIntent = null;

            }
            else if(call.method.equals("createAndGetPublicFilePath")){
                // The reply is sent asynchronously from scanFile, or as result.error on failure.
                createAndGetPublicFilePath(call.argument("fileName"), result);
            }
            else if(call.method.equals("scanFile")){
                scanFile(call.argument("filePath"), result);
            }
            else if(call.method.equals("hideSystemUI")){
                hideSystemUIOverlays();
                result.success("");
            }
            else if(call.method.equals("showSystemUI")){
                showSystemUI();
                result.success("");
            }
            else if(call.method.equals("setActiveAudioSession") || call.method.equals("setActiveAudioSessionVideoPlayer")){
                // Acknowledged with an empty string; no native work is done for either name.
                result.success("");
            }

        });
    }

    /**
     * Below API 23 (M), permissions are granted at install time, so the answer is true at once.
     * From M, it replies true when all three permissions are held; otherwise it opens the request
     * dialog and onRequestPermissionsResult answers.
     */
    public void checkAndAskForCamAndMicroPhonePermission() {

        if(Build.VERSION.SDK_INT>=android.os.Build.VERSION_CODES.M) {
            if (arePermissionsEnabled()) {
                _mResult.success(true);
            } else {
                requestMultiplePermissions();
            }
        }else{
            if(_mResult!=null){
                _mResult.success(true);
            }
        }
    }

    /**
     * Stops at the first permission that is not granted. All three must be granted for a true
     * result.
     */
    private boolean arePermissionsEnabled(){
        for(String permission : virtualClassPermissions){
            if (MainActivity.this.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED){
                return false;
            }
        }
        return true;
    }

    /**
     * Collects only the permissions still missing, so the dialog asks for those alone. For
     * example, with CAMERA already granted, it asks for RECORD_AUDIO and MODIFY_AUDIO_SETTINGS.
     */
    private void requestMultiplePermissions(){
        List<String> remainingPermissions = new ArrayList<>();
        for(String permission : virtualClassPermissions){
            if(ContextCompat.checkSelfPermission(this, permission)!= PackageManager.PERMISSION_GRANTED){
                remainingPermissions.add(permission);
            }
        }
        if(remainingPermissions.size()==0){
            if(_mResult != null){
                _mResult.success(Boolean.TRUE);
            }
        }
        ActivityCompat.requestPermissions(this, remainingPermissions.toArray(new String[remainingPermissions.size()]), CAMERA_MICROPHONE_PERMISSIONS);
    }

    private static final int CAMERA_MICROPHONE_PERMISSIONS = 101;

    /**
     * For the storage code, encryptVideo runs again with the saved download fields, and only after
     * that is asked set. For the camera and microphone code, the reply is TRUE; grantResults is
     * not consulted. super passes every result on to the Flutter side.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_STORAGE_PERMISSION:
                Log.i("MainActivity", "calling encrypt video after permission grant" + grantResults[0]);
                encryptVideo();
                asked = true;

                break;

            case CAMERA_MICROPHONE_PERMISSIONS: {

                if(_mResult!=null){
                    _mResult.success(Boolean.TRUE);
                }

            }
        }
        super.onRequestPermissionsResult(requestCode,permissions,grantResults);
    }

    /**
     * Offers the given text to each ACTION_SEND text/plain handler that is not filtered out, and
     * shows them in one chooser.
     */
    public void shareApp(String url){
        List<Intent> targetShareIntents=new ArrayList<>();
        Intent shareIntent=new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        List<ResolveInfo> resInfos=getPackageManager().queryIntentActivities(shareIntent,0);
        if(!resInfos.isEmpty()){
            for(ResolveInfo resInfo : resInfos){
                String packageName=resInfo.activityInfo.packageName;
                Intent intent=new Intent();
                intent.setComponent(new ComponentName(packageName, resInfo.activityInfo.name));
                intent.setAction(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.setPackage(resInfo.activityInfo.parentActivityName);
                // Handlers whose package name contains any of these substrings are dropped.
                // contains is case-sensitive, which is why both "file" and "File" are listed;
                // "Drive" would not match "drive".
                if(packageName.contains("wifi")
                        || packageName.contains("bluetooth")
                        || packageName.contains("nfc")
                        || packageName.contains("connect")
                        || packageName.contains("memo")
                        || packageName.contains("translate")
                        || packageName.contains("gps")
                        || packageName.contains("file")
                        || packageName.contains("File")
                        || packageName.contains("drive")
                        || packageName.contains("office")
                        || packageName.contains("docs")
                        || packageName.contains("dropbox")
                        || packageName.contains("beam")
                        || packageName.contains("keep")
                ){
                    //Do nothing
                }else if (packageName.contains("sms")
                        || packageName.contains("mms")
                        || packageName.contains("talk")
                        || packageName.contains("messaging")

                ) {

                    // This branch and the final else build identical intents, so every handler
                    // that is not dropped gets the same text and subject.
                    intent.putExtra(Intent.EXTRA_TEXT, url);
                    intent.putExtra(android.content.Intent.EXTRA_SUBJECT, "3rd Flix");
                    targetShareIntents.add(new LabeledIntent(intent, packageName, resInfo.loadLabel(getPackageManager()), resInfo.icon));
                }else{
                    intent.putExtra(Intent.EXTRA_TEXT, url);
                    intent.putExtra(android.content.Intent.EXTRA_SUBJECT, "3rd Flix");
                    targetShareIntents.add(new LabeledIntent(intent, packageName, resInfo.loadLabel(getPackageManager()), resInfo.icon));

                }

            }
            if(!targetShareIntents.isEmpty()){
                // The first kept intent becomes the chooser's main target and the rest go in
                // EXTRA_INITIAL_INTENTS. If every handler was dropped, no chooser is shown.
                Intent chooserIntent=Intent.createChooser(targetShareIntents.remove(0), "Choose app to share");
                chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, targetShareIntents.toArray(new Parcelable[]{}));
                startActivity(chooserIntent);
            }
        }
    }

    private boolean checkIfArIsSupported() {

        boolean showAr = false;

        return showAr;
    }

    /**
     * Needs WRITE_EXTERNAL_STORAGE. If it is missing, the method either asks for it, leaving the
     * reply to onRequestPermissionsResult, or, once asked is set, shows a toast and replies false.
     * With the permission, it checks the trimmed URL and hands off the download.
     */
    public void encryptVideo(){

        Log.d("TAG","Encrypt video");
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

            if(asked){

                Toast.makeText(this, "Please grant the permission to download the content", Toast.LENGTH_SHORT).show();
               _mResult.success(false);
            }

            else {
                ActivityCompat.requestPermissions(this, new String[]{
                                Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        MY_PERMISSIONS_REQUEST_STORAGE_PERMISSION);

            }
            return;
        }
        else {


            // URLUtil.isValidUrl checks the form of the trimmed URL only; an unreachable address
            // passes this check.
            if (!URLUtil.isValidUrl(_mUrl.trim())) {
                Toast.makeText(this, "invalid url ", Toast.LENGTH_SHORT).show();
                _mResult.success(false);
                return;
            }



            try {
                Log.i("MainActivity", "downloading file");
                Cipher cipher = Cipher.getInstance(AES_TRANSFORMATION);
                // A new cipher per download, initialised with the shared key and IV, so every
                // encrypted file starts from the same counter and decryptFile can read any of
                // them.
                cipher.init(Cipher.ENCRYPT_MODE, mSecretKeySpec,mIvParameterSpec);

                // The task receives the pending result, the cookie and the binary messenger, so
                // the download's final reply and any progress calls come from the task, not from
                // here.
                new DownloadAndEncryptFileTask(this, _mUrl.trim(), mEncryptedFile, cipher, _mCookie, _mResult, flutterEngine.getDartExecutor().getBinaryMessenger(), _mIdContent).execute();
            } catch (Exception e) {
                e.printStackTrace();
                _mResult.success(false);
            }
        }

    }

    /**
     * Streams the file through a decrypting cipher into tempPath and replies true when all bytes
     * are written. Any checked crypto or I/O exception replies false instead. tempPath is
     * overwritten if it already exists.
     */
    public void decryptFile(String filePath, String tempPath, MethodChannel.Result result) {

        try {

            Cipher cipher = Cipher.getInstance(AES_TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, mSecretKeySpec,mIvParameterSpec);

            // try-with-resources closes the output file, the cipher stream and the input file in
            // reverse order, even when a read or write throws.
            try (FileInputStream fis = new FileInputStream(new File(filePath));
                 CipherInputStream cis = new CipherInputStream(fis, cipher);
                 FileOutputStream fos = new FileOutputStream(tempPath)) {

                int bytesRead;
                // Reads 1 MiB (1,048,576 bytes) at a time. With CTR and no padding, the decrypted
                // file has exactly the same length as the encrypted one.
                byte[] brr = new byte[1048576]; // 1024 * 1024
                while ((bytesRead = cis.read(brr)) != -1) {

                    fos.write(brr, 0, bytesRead);

                }
            }

            result.success(true);

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            result.success(false);
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
            result.success(false);
        } catch (InvalidAlgorithmParameterException e) {
            e.printStackTrace();
            result.success(false);
        } catch (InvalidKeyException e) {
            e.printStackTrace();
            result.success(false);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            result.success(false);
        } catch (IOException e) {
            e.printStackTrace();
            result.success(false);
        }
    }

    /**
     * Copies the twelve call arguments into flutterToZoomData, then either returns to a meeting
     * already in progress or starts or joins one. If the SDK is not initialised, it initialises
     * first and starts or joins only after initialisation succeeds.
     */
    public void initializeSdk(Context context, final MethodCall call)
    {
        flutterToZoomData = new FlutterToZoomData(call.argument("appKey"),call.argument("appSecret"),call.argument("displayName"),call.argument("idModerator"),call.argument("zak"),
                                                  call.argument("meetingId"),call.argument("zoomMeetingId"),call.argument("idMeetingUser"),call.argument("startMeeting"),
                                                  call.argument("pwd"),call.argument("tk"),call.argument("password"));

        Log.d("MainActivity::","flutterToZoomData::" + flutterToZoomData.toString());

        sdk = ZoomSDK.getInstance();
        if(sdk.isInitialized()) {
            String meetingId = null;

            MeetingService meetingService = sdk.getMeetingService();

            if(meetingService != null)
                meetingId = meetingService.getCurrentRtcMeetingID();

            // A non-empty current meeting id means a meeting is still open, so the app returns to
            // it instead of starting or joining another.
            if(meetingId != null && !meetingId.isEmpty()) {

                Log.d("MainActivity", "in initializeSdk meetingID" + meetingId);

                sdk.getMeetingService().returnToMeeting(context);
            } else {
                Log.d("MainActivity", "in initializeSdk meetingID is null");

                startOrJoinMeeting(context);
            }
        } else {
                ZoomSDKInitParams initParams = new ZoomSDKInitParams();
                initParams.domain = "zoom.us";
                initParams.enableLog = true; // Optional: enable logging for debugging.

                initParams.appKey = flutterToZoomData.appKey;
                initParams.appSecret = flutterToZoomData.appSecret;


                ZoomSDKInitializeListener initListener = new ZoomSDKInitializeListener() {

                    @Override
                    public void onZoomAuthIdentityExpired() {

                        Log.d("MainActivity","in onZoomAuthIdentityExpired");

                    }

                    // errorCode 0 means the SDK was initialized successfully.
                    @Override
                    public void onZoomSDKInitializeResult(int errorCode, int internalErrorCode) {
                        // A non-zero error code is only logged; no zoomSdkReply is sent to Flutter
                        // in that case.
                        if(errorCode != 0) {

                            Log.d("zoomSDK::","Init ZoomSDK Failed");
                        }else {

                            if(sdk.getZoomUIService() != null) {
                                // Minimising is turned off after initialisation and before the
                                // meeting starts.
                                sdk.getZoomUIService().enableMinimizeMeeting(false);
                            }

                            Log.d("zoomSDK::", "Init ZoomSDK Successful.");
                            startOrJoinMeeting(context);
                        }
                    }
                };

                sdk.initialize(context, initListener, initParams);
            }

    }




    // Takes the meeting listeners of an earlier start or join off the SDK, so each event is sent once
    private void removeMeetingListeners() {
        if (sdk != null && sdk.isInitialized()) {
            sdk.getMeetingService().removeListener(meetingServiceListener);
            sdk.getInMeetingService().removeListener(inMeetingServiceListener);
        }
    }

    @Override
    public void onDestroy() {
        // Detaches the meeting listeners and the network callback so that neither reaches this
        // activity's engine after it is destroyed.
        removeMeetingListeners();
        if (networkCallback != null) {
            ((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE)).unregisterNetworkCallback(networkCallback);
        }
        super.onDestroy();
    }

    /**
     * Reads the SDK's meeting service, replaces the meeting listeners, then starts or joins using
     * the stored flutterToZoomData.
     */
    public void startOrJoinMeeting(Context context) {

        // The Zoom SDK is initialized at this point.
        MeetingService meetingService = sdk.getMeetingService();

        // Only the exact string "Y" starts a meeting; "y" or "N" joins.
        final boolean startMeeting = flutterToZoomData.startMeeting.equals("Y");

        if(meetingService == null){
            Log.d("zoomSdk::","Could not join meeting, zoom meeting service is not available.");

            String message = "Could not join meeting, zoom meeting service is not available.";

            // With no meeting service, Flutter gets one zoomSdkReply with status FAILED and code
            // no_meeting_service, and nothing else happens.
            ZoomToFlutterData zoomToFlutterData = new ZoomToFlutterData("FAILED","","","no_meeting_service",message);
            new MethodChannel(flutterEngine.getDartExecutor().getBinaryMessenger(), CHANNEL).invokeMethod("zoomSdkReply",zoomToFlutterData.toString());
            return;
        }

        // Old listeners are removed before new ones are added, so repeated start or join calls do
        // not stack listeners and send each event more than once.
        removeMeetingListeners();
        meetingServiceListener= new  MeetingServiceListener() {
            @Override
            public void onMeetingStatusChanged(MeetingStatus meetingStatus, int errorCode,
                                               int internalErrorCode) {

                Log.d("MainActivity:","in zoom onMeetingStatusChanged");


                Log.i("mStatus", "onMeetingStatusChanged, meetingStatus=" + meetingStatus + ", errorCode=" + errorCode + ", internalErrorCode=" + internalErrorCode);
                // A failure is reported to Flutter only for error code 4; other failed statuses
                // are only logged.
                if (meetingStatus == MeetingStatus.MEETING_STATUS_FAILED && errorCode == 4) {

                    ZoomToFlutterData zoomToFlutterData = new ZoomToFlutterData("FAILED",flutterToZoomData.meetingId,"","",startMeeting ? "Start " : "Join Zoom meeting failed");

                    new MethodChannel(flutterEngine.getDartExecutor().getBinaryMessenger(), CHANNEL).invokeMethod("zoomSdkReply",zoomToFlutterData.toString());

                } if (meetingStatus == MeetingStatus.MEETING_STATUS_INMEETING) {

                    // Saved for onMeetingLeaveComplete, which reports it when this user leaves.
                    userID = ZoomSDK.getInstance().getInMeetingService().getMyUserID();

                    // The status is "Join" in both cases. In the message the ternary binds first,
                    // so a started meeting reports just "Start " and only a join adds the success
                    // text and user id, for example "...userID: 16778240".
                    ZoomToFlutterData zoomToFlutterData = new ZoomToFlutterData(startMeeting ? "Join" : "Join",flutterToZoomData.meetingId,flutterToZoomData.idMeetingUser,String.valueOf(userID),
                            startMeeting ? "Start " : "Join Zoom meeting success, in meeting now, userID: " + String.valueOf(userID));

                    new MethodChannel(flutterEngine.getDartExecutor().getBinaryMessenger(), CHANNEL).invokeMethod("zoomSdkReply",zoomToFlutterData.toString());

                    Log.d("zoomSDK::","In meeting");

                }
            }

            @Override
            public void onMeetingParameterNotification(MeetingParameter meetingParam) {

            }

        };

        ZoomSDK.getInstance().getMeetingService().addListener(meetingServiceListener);

        inMeetingServiceListener = new InMeetingServiceListener() {
            @Override
            public void onLowOrRaiseHandStatusChanged(long userId, boolean isRaiseHand) {

            }

            @Override
            public void onMeetingLeaveComplete(long ret) {

                String value;

                // A leave code of 2 is reported as EndMeeting; any other code is reported as
                // Leave.
                if(ret == 2)
                    value = "EndMeeting";
                else
                    value = "Leave";

                ZoomToFlutterData zoomToFlutterData = new ZoomToFlutterData(value, flutterToZoomData.meetingId, flutterToZoomData.idMeetingUser, String.valueOf(userID), "End of the meeting");
                new MethodChannel(flutterEngine.getDartExecutor().getBinaryMessenger(), CHANNEL).invokeMethod("zoomSdkReply", zoomToFlutterData.toString());
            }

            @Override
            public void onMeetingNeedPasswordOrDisplayName(boolean needPassword, boolean needDisplayName, InMeetingEventHandler inMeetingEventHandler) {

            }

            public void onClosedCaptionReceived(String s) {
            }

            @Override
            public void onClosedCaptionReceived(String message, long senderId) {

            }

            @Override
            public void onMeetingNeedCloseOtherMeeting(InMeetingEventHandler inMeetingEventHandler) {
                Log.i("MainActivity", "onMeetingNeedCloseOtherMeeting");
            }

            @Override
            public void onMicrophoneStatusError(InMeetingAudioController.MobileRTCMicrophoneError mobileRTCMicrophoneError) {
            }

            @Override
            public void onUserAudioStatusChanged(long userId, InMeetingServiceListener.AudioStatus audioStatus) {
            }

            @Override
            public void onHostAskUnMute(long userId) {

            }

            @Override
            public void onHostAskStartVideo(long userId) {

            }

            @Override
            public void onUserVideoStatusChanged(long userId, InMeetingServiceListener.VideoStatus videoStatus) {
            }

            @Override
            public void onMeetingActiveVideo(long userId) {
            }

            public void onLocalRecordingStatus(InMeetingServiceListener.RecordingStatus status) {

            }

            @Override
            public void onLocalRecordingStatus(long userId, InMeetingServiceListener.RecordingStatus recordingStatus) {

            }

            public void onVideoOrderUpdated(List<Long> list) {

            }

            public void onInvalidReclaimHostkey() {

            }

            public void onHostVideoOrderUpdated(List<Long> list) {

            }

            public void onUserNameChanged(long l, String str) {
            }

            @Override
            public void onUserNetworkQualityChanged(long userId) {

            }

            public void onMeetingCoHostChange(long l, boolean b) {
            }

            public void onMeetingCoHostChanged(long l) {
            }

            public void onSinkAttendeeChatPriviledgeChanged(int i) {
            }

            public void onSinkAllowAttendeeChatNotification(int i) {
            }

            @Override
            public void onMeetingFail(int errorCode, int internalErrorCode) {

            }

            public void onWebinarNeedRegister(String s) {
            }

            public void onJoinWebinarNeedUserNameAndEmail(InMeetingEventHandler inMeetingEventHandler) {
            }

            @Override
            public void onMyAudioSourceTypeChanged(int type) {

            }

            public void onLocalVideoOrderUpdated(List<Long> list) {
            }

            public void onSpotlightVideoChanged(boolean b) {
            }

            public void onMeetingHostChanged(long l) {
            }

            @Override
            public void onMeetingUserUpdated(long userId) {

            }

            public void onUserNamesChanged(List<Long> list) {
            }

            public void onRecordingStatus(InMeetingServiceListener.RecordingStatus status) {
            }

            public void onSinkMeetingVideoQualityChanged(VideoQuality videoQuality, long l) {
            }

            public void onFollowHostVideoOrderChanged(boolean b) {
            }

            public void onChatMessageReceived(InMeetingChatMessage inMeetingChatMessage) {
            }

            public void onChatMsgDeleteNotification(String str, ChatMessageDeleteType chatMessageDeleteType) {
            }

            public void onFreeMeetingNeedToUpgrade(FreeMeetingNeedUpgradeType freeMeetingNeedUpgradeType, String str) {
            }

            public void onFreeMeetingReminder(boolean b, boolean b1, boolean b2) {
            }

            public void onFreeMeetingUpgradeToGiftFreeTrialStart() {
            }

            public void onFreeMeetingUpgradeToGiftFreeTrialStop() {
            }

            public void onFreeMeetingUpgradeToProMeeting() {
            }

            public void onSilentModeChanged(boolean b) {
            }

            public void onActiveSpeakerVideoUserChanged(long l) {
            }

            public void onActiveVideoUserChanged(long l) {
            }

            @Override
            public void onAllHandsLowered() {
            }

            public void onUserAudioTypeChanged(long l) {
            }

            public void onMeetingUserJoin(List<Long> list) {
            }

            // Joins the ids with commas and drops the last one: [17, 42] gives "17,42," and then
            // "17,42". An empty list gives "", which is still sent with status Leave.
            public void onMeetingUserLeave(List<Long> users) {
                String userIds = "";

                for (Long userId : users) {
                    Log.d("userId:", userId.toString());
                    userIds += userId.toString() + ",";
                }

                Log.d("MainActivity:" , "in zoom onMeetingUserLeave " + userIds);

                if(userIds.length() > 0 && userIds.endsWith(","))
                    userIds = userIds.substring(0 , userIds.length() - 1);
                ZoomToFlutterData zoomToFlutterData = new ZoomToFlutterData("Leave",flutterToZoomData.meetingId,flutterToZoomData.idMeetingUser,userIds,"user left the meeting");

                new MethodChannel(flutterEngine.getDartExecutor().getBinaryMessenger(), CHANNEL).invokeMethod("zoomSdkReply",zoomToFlutterData.toString());

            }

            public void onPermissionRequested(String[] strArr) {
            }
        };

        ZoomSDK.getInstance().getInMeetingService().addListener(inMeetingServiceListener);

        JoinMeetingOptions options = ZoomMeetingUISettingHelper.getJoinMeetingOptions();



        if(startMeeting){
            // Starting uses the zak as the access token, idMeetingUser as the user id and
            // zoomMeetingId as the meeting number.
            StartMeetingParamsWithoutLogin params = new StartMeetingParamsWithoutLogin();
            params.displayName = flutterToZoomData.displayName;
            params.userId = flutterToZoomData.idMeetingUser;
            params.zoomAccessToken = flutterToZoomData.zak;
            params.meetingNo = flutterToZoomData.zoomMeetingId;

            meetingService.startMeetingWithParams(context, params, options);
        }else{
            JoinMeetingParams params = new JoinMeetingParams();
            params.displayName = flutterToZoomData.displayName;
            params.meetingNo = flutterToZoomData.zoomMeetingId;

            // When pwd and tk are both present, they are sent as password and webinar token.
            // Otherwise the plain password argument is used, for example pwd present but tk null.
            if(params.meetingNo != null && flutterToZoomData.pwd != null && flutterToZoomData.tk != null) {
                params.password = flutterToZoomData.pwd;
                params.webinarToken = flutterToZoomData.tk;
            } else {
                params.password = flutterToZoomData.password;
            }

            meetingService.joinMeetingWithParams(context, params, options);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {



        // Handles only REQUEST_CODE. It reads the same preferences file as playerPrefs, forwards
        // SharedPrefsValue through callFromUnityToFlutter when it is not null, and always calls
        // callForContentUsage afterwards.
        if (requestCode == REQUEST_CODE) {

            Log.d("TAG YO!!","Returned");

                SharedPreferences sharedPreferences =
                        getSharedPreferences(getPackageName() + ".v2.playerprefs", MODE_PRIVATE);

                Map<String, ?> allPrefs = sharedPreferences.getAll();
                Set<? extends Map.Entry<String, ?>> prefSet = allPrefs.entrySet();

                for (Map.Entry<String, ?> pref : prefSet) {
                    // Show all preference keys; the values may hold credentials
                    Log.d("map values", pref.getKey());
                }

                String sendBackData = sharedPreferences.getString("SharedPrefsValue",null);

                if(sendBackData!=null) {

                    Log.d("TAG YO!!",sendBackData);

                    new MethodChannel(flutterEngine.getDartExecutor().getBinaryMessenger(), CHANNEL).invokeMethod("callFromUnityToFlutter",sendBackData);

                }

                Log.d("TAG YO!!","Calling content usage");
                new MethodChannel(flutterEngine.getDartExecutor().getBinaryMessenger(), CHANNEL).invokeMethod("callForContentUsage","");
                Log.d("TAG YO!!","called content usage");

        }

        super.onActivityResult(requestCode, resultCode, data);
    }
}
