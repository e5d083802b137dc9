/*
 * Sets up two analytics clients from an Android context and then forwards user and screen events
 * to them. setup builds the NpoTag tracker with a Govolte plugin and configures the shared
 * PianoAnalytics instance, each in its own try block, so a failure in one is only logged and the
 * other is still attempted. registerUserWith stores a shortened MD5 hash of the id and sends it
 * on. registerScreenWith later attaches that stored hash to page events. Both register methods use
 * the static clients, so setup must run before either of them.
 */
package nl.velbenix.dsm.android;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import io.piano.analytics.Configuration;
import io.piano.analytics.Event;
import io.piano.analytics.PianoAnalytics;

import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

import nl.telmelia.tag.sdk.NpoTag;
import nl.telmelia.tag.sdk.govolteplugin.GovoltePlugin;
import nl.telmelia.tag.sdk.model.EnvironmentType;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class Analytics {
    private static PianoAnalytics pa;

    private static NpoTag npoTag;
    private static final String brand = "Deslimstemens";
    private static final int brandId = 630090;
    /**
     * Empty until registerUserWith runs, so page events sent before a user registers carry no
     * cs_fpid.
     */
    private static String userId = "";

    /**
     * The String argument is ignored and this overload only delegates to setup(Context).
     */
    public static void setup(Context context, String s) {
        setup(context);
    }

    public static void setup(Context context) {

        try {
            var builder = NpoTag.Companion
                    .builder()

                    .withContext(context)
                    .withBrand(brand, brandId)
                    .withPlatform("app", getAppVersion(context))

                    .withPluginsFactory(pluginContext ->
                        new HashSet<>(Arrays.asList(new GovoltePlugin(pluginContext,"https://topspin.telmelia.nl/")))
                    )

                    // ENVIRONMENT PARAMETERS
                    .withEnvironment(EnvironmentType.PROD)
                    .withDebug(true)
                    .withDisabledNmoDam(false)

                    ;


            npoTag = builder.build();
        } catch (Exception e) {
            Log.e("Analytics", "Failed to setup NPOTag", e);
        }

        try {
            // setup Piano Analytics
            pa = PianoAnalytics.getInstance(context);
            Configuration pacfg = new Configuration.Builder()
                .withCollectDomain("atconnect.telmelia.nl")
                .withSite(brandId)
                .build();
            pa.setConfiguration(pacfg);
        } catch (Exception e) {
            Log.e("Analytics", "Failed to setup PianoAnalytics", e);
        }
    }


    public static void registerUserWith(String id) {
        // An MD5 hex string has 32 characters, so this keeps the first 16 hex digits, which are
        // the first 8 digest bytes.
        String hash16 = md5(id).substring(0,16);
        userId = hash16;
        npoTag.login(hash16, null, "free", hash16, null);
        // The request runs synchronously, so this call blocks the calling thread until the
        // endpoint answers or fails.
        sendUserIdToKantar(hash16);
    }

    public static void registerScreenWith(String page) {
        Event event = new Event("page.display",
                // data
                new HashMap<String, Object>() {{
                    put("platform", "app");
                    put("broadcaster", "kro-ncrv");
                    put("programma", "deslimstemens");
                    put("contextID", "KN_1676719");
                    // Only the exact, case-sensitive name "Home" gives 1 and any other page gives
                    // 0; a null page also gives 0 because equals is called on the literal.
                    put("c_nmo_02", "Home".equals(page) ? 1 : 0); // page

                    if (!userId.isEmpty())
                        put("cs_fpid", userId);
                }}
        );
        pa.sendEvent(event);
    }

    // function to md5 hash a string using MessageDigest and return it as a hex string
    private static String md5(String text) {
        String md5 = "";
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            // getBytes() uses the platform default charset, which on Android is UTF-8.
            md.update(text.getBytes());
            byte[] digest = md.digest();
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff turns the signed byte into 0..255: byte -1 gives "ff", and
                // byte 10 gives "a", which the loop pads to "0a" so every byte takes two
                // characters.
                String hex = Integer.toHexString(b & 0xff);
                while (hex.length() < 2) {
                    hex = "0" + hex;
                }
                sb.append(hex);
            }
            md5 = sb.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return md5;
    }

    private static void sendUserIdToKantar(String userId) {
        // send user id with okhttp to https://nmonpoendpoint.2cnt.net/?vendor=at&cs_fpid=userid
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder()
                .url("https://nmonpoendpoint.2cnt.net/?vendor=at&cs_fpid=" + userId)
                .build();
        try {
            // The response body is never read; it is only closed so the connection is released.
            Response response = FirebasePerfOkHttpClient.execute(client.newCall(request));
            if (response != null) {
                response.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the versionName from the package info, or "unknown" if the package lookup fails;
     * setup passes it on as the platform version.
     */
    public static String getAppVersion( Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "unknown";
        }
    }
}
