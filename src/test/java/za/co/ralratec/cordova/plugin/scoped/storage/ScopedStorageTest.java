/*
 * Drives the ScopedStorage Cordova plugin through a PluginManager built from the app's config.xml,
 * just as exec calls from a web page would reach it. The web view is a dynamic proxy that collects
 * every PluginResult the plugin sends, and the tests assert on those results. They also check what
 * Robolectric's content resolver shadow recorded, namely the insert statements and the bytes
 * written to a registered stream. One test captures System.out to check what the activity-result
 * callback prints.
 */
package za.co.ralratec.cordova.plugin.scoped.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentUris;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.appcompat.app.AppCompatActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.apache.cordova.ConfigXmlParser;
import org.apache.cordova.CordovaInterfaceImpl;
import org.apache.cordova.CordovaWebView;
import org.apache.cordova.PluginManager;
import org.apache.cordova.PluginResult;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScopedStorageTest {
    /**
     * Filled in send order by the proxy, so index 0 is the first result any exec produced in the
     * current test.
     */
    private final List<PluginResult> results = new ArrayList<>();
    private AppCompatActivity activity;
    private CordovaInterfaceImpl cordova;
    private PluginManager pluginManager;

    @Before
    public void joinThePlugInAsTheAppDoes() {
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ConfigXmlParser parser = new ConfigXmlParser();
        // Parsing the activity's config.xml supplies the plugin entries that map the service name
        // "ScopedStorage" to its class.
        parser.parse(activity);
        // The web view's JavaScript can't run here: this one only keeps the results sent to it.
        CordovaWebView webView = (CordovaWebView) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {CordovaWebView.class}, (proxy, method, args) -> {
                    if (method.getName().equals("sendPluginResult")) {
                        results.add((PluginResult) args[0]);
                    }
                    // Every other web view method answers null, so only methods with void or
                    // object results may be called on this proxy; null returned for a primitive
                    // result type throws.
                    return null;
                });
        cordova = new CordovaInterfaceImpl(activity);
        pluginManager = new PluginManager(webView, cordova, parser.getPluginEntries());
    }

    @Test
    public void savesThePictureToTheGallery() throws Exception {
        // The test writes the source PNG into the app folder on external storage, named after the
        // argument passed to exec with .png added.
        File png = new File(Environment.getExternalStorageDirectory(),
                "Android/data/com.drarador.RikRhino.Android/RikRhino.png");
        png.getParentFile().mkdirs();
        Bitmap picture = Bitmap.createBitmap(3, 2, Bitmap.Config.ARGB_8888);
        // A 3×2 bitmap with one red pixel at (2, 1) lets the test check both the size and one
        // exact pixel after the PNG round trip, which is lossless.
        picture.setPixel(2, 1, Color.RED);
        try (FileOutputStream out = new FileOutputStream(png)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // A one-element array lets the anonymous stream set the flag, because captured locals must
        // be effectively final.
        boolean[] closed = {false};
        ByteArrayOutputStream gallery = new ByteArrayOutputStream() {
            @Override
            public void close() {
                closed[0] = true;
            }
        };
        // Writes to the images collection row with id 1 go into gallery in memory instead of
        // storage.
        shadowOf(activity.getContentResolver()).registerOutputStream(
                ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1), gallery);

        // Arguments are passed as JSON array text, and "save1" is the callback id.
        pluginManager.exec("ScopedStorage", "saveToGallery", "save1", "[\"RikRhino\"]");

        // getStatus returns an int, so the expected status is compared by its ordinal.
        assertEquals(PluginResult.Status.OK.ordinal(), results.get(0).getStatus());
        ContentValues values = shadowOf(activity.getContentResolver()).getInsertStatements().get(0).getContentValues();
        // The display name has digits between the name and the extension, so only its shape is
        // matched.
        assertTrue(values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME).matches("RikRhino_\\d+\\.png"));
        assertEquals("image/png", values.getAsString(MediaStore.MediaColumns.MIME_TYPE));
        assertEquals("Pictures/com.drarador.RikRhino.Android", values.getAsString(MediaStore.MediaColumns.RELATIVE_PATH));
        Bitmap saved = BitmapFactory.decodeByteArray(gallery.toByteArray(), 0, gallery.size());
        assertEquals(3, saved.getWidth());
        assertEquals(Color.RED, saved.getPixel(2, 1));
        assertTrue(closed[0]);
    }

    @Test
    public void refusesACallWithoutArgumentAndAnUnknownAction() {
        // An empty argument array makes reading index 0 fail, and the JSON exception's message
        // comes back as the error. The unknown action "share" gets "Invalid action". Each call
        // sends exactly one result.
        pluginManager.exec("ScopedStorage", "saveToGallery", "save2", "[]");
        pluginManager.exec("ScopedStorage", "share", "share1", "[\"RikRhino\"]");

        assertEquals(2, results.size());
        assertEquals(PluginResult.Status.ERROR.ordinal(), results.get(0).getStatus());
        assertEquals("Index 0 out of range [0..0)", results.get(0).getStrMessage());
        assertEquals(PluginResult.Status.ERROR.ordinal(), results.get(1).getStatus());
        assertEquals("Invalid action", results.get(1).getStrMessage());
    }

    @Test
    public void hearsAnActivityResult() {
        PrintStream out = System.out;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        // System.out is restored in finally so that a failure cannot leave later tests printing
        // into log.
        System.setOut(new PrintStream(log, true));
        try {
            cordova.setActivityResultCallback(pluginManager.getPlugin("ScopedStorage"));
            cordova.onActivityResult(1, Activity.RESULT_CANCELED, null);
            // CordovaInterfaceImpl drops its callback after delivering one result, so it must be
            // set again before the second call.
            cordova.setActivityResultCallback(pluginManager.getPlugin("ScopedStorage"));
            cordova.onActivityResult(1, Activity.RESULT_OK, null);
        } finally {
            System.setOut(out);
        }
        // RESULT_CANCELED is 0 and RESULT_OK is -1, and only the OK result adds "All good!".
        assertEquals("Activity Result: 0\nActivity Result: -1\nAll good!\n", log.toString());
    }
}
