/*
 * Tests the profile screen against the running test servers. It covers user data read from the
 * "egepie_prefs" preferences, avatars picked from a grid and locked by points, and the update
 * check that either downloads an APK or reports the app is current. It also covers logout, a
 * gallery picture that goes through a crop step and is uploaded, and a theme change from settings
 * that recreates the screen. Users are created with RatingFragmentTest.signUp under nanoTime-based
 * names, so runs that share a server don't collide. Network results arrive off the main thread, so
 * several steps poll with short sleeps while idling the main looper.
 */
package com.example.egepie.ui.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.preference.PreferenceManager;

import com.example.egepie.MainActivity;
import com.example.egepie.R;
import com.example.egepie.SettingsActivity;
import com.example.egepie.ui.auth.LoginActivity;
import com.example.egepie.ui.rating.RatingFragmentTest;

import egepieserver.EgeServer;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ProfileFragmentTest {

    /**
     * The same preferences file the fragment reads; tests write the token and user fields here
     * before the fragment is shown.
     */
    private final SharedPreferences prefs =
            RuntimeEnvironment.getApplication().getSharedPreferences("egepie_prefs", Context.MODE_PRIVATE);

    /**
     * Hosts the fragment alone in a bare AppCompatActivity's content view. commitNow means its
     * views exist when this returns.
     */
    private static AppCompatActivity showProfile() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new ProfileFragment()).commitNow();
        return activity;
    }

    /**
     * Polls up to 200 times, 50 ms apart, until the latest toast differs from before, then returns
     * it. After about 10 s it returns the unchanged text, so the caller's assertion fails showing
     * that text. Passing null waits until any toast exists.
     */
    private static String awaitToast(String before) throws InterruptedException {
        for (int i = 0; i < 200 && Objects.equals(before, ShadowToast.getTextOfLatestToast()); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Returns the resource id the avatar drawable was created from, so tests compare avatars by
     * resource rather than by pixels.
     */
    private static int avatarOf(AppCompatActivity activity) {
        return shadowOf(((ImageView) activity.findViewById(R.id.profile_avatar)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void showsTheUserAndUploadsOnlyAnUnlockedAvatar() throws Exception {
        String username = "pf" + System.nanoTime();
        // The user gets 20 points and avatar_2, fewer than the 30 that the locked avatar below
        // requires.
        JSONObject login = RatingFragmentTest.signUp(username, 20, "avatar_2");
        JSONObject user = login.getJSONObject("user");
        // Saved as LoginActivity saves a login.
        prefs.edit().putString("auth_token", login.getString("token")).putString("username", username)
                .putString("first_name", user.getString("first_name")).putString("last_name", user.getString("last_name"))
                .putString("email", user.getString("email")).putInt("user_points", user.getInt("points"))
                .putString("selected_avatar", user.getString("avatar_name")).commit();
        AppCompatActivity activity = showProfile();
        // The displayed name joins the registered first and last names with a space.
        assertEquals("Имя" + username + " Фамилия", ((TextView) activity.findViewById(R.id.profile_name)).getText().toString());
        assertEquals(R.drawable.avatar_2, avatarOf(activity));

        activity.findViewById(R.id.profile_avatar).performClick();
        ViewGroup grid = ShadowDialog.getLatestDialog().findViewById(R.id.avatar_grid);
        grid.getChildAt(3).performClick();
        assertEquals("Нужно 30 очков, чтобы открыть этот аватар", ShadowToast.getTextOfLatestToast());
        // Child 2 gives avatar_3, as the drawable and server checks confirm. Its success toast
        // comes only after the upload, so awaitToast waits for the toast to change from the
        // refusal.
        grid.getChildAt(2).performClick();
        assertEquals("Аватар обновлён", awaitToast("Нужно 30 очков, чтобы открыть этот аватар"));
        assertEquals(R.drawable.avatar_3, avatarOf(activity));
        // The rating list is fetched straight from the server, so the avatar name stored there is
        // checked, not just the local drawable.
        JSONArray rating = new JSONArray(RatingFragmentTest.call("https://rating-api.example/get_rating", null, null));
        String onServer = null;
        for (int i = 0; i < rating.length(); i++) {
            JSONObject u = rating.getJSONObject(i);
            if (u.getString("username").equals(username)) onServer = u.getString("avatar_name");
        }
        assertEquals("avatar_3", onServer);
    }

    @Test
    public void updateCheckDownloadsTheNewApkOrSaysTheAppIsCurrent() throws Exception {
        // The local server is started before the click. On the first check it offers a newer APK,
        // which is downloaded and then handed to an install intent with the APK MIME type.
        EgeServer.start();
        AppCompatActivity activity = showProfile();
        activity.findViewById(R.id.button_check_update).performClick();
        Intent install = null;
        // The download runs in the background, so the started activity is polled on the
        // application shadow, up to 200 times 50 ms apart.
        for (int i = 0; i < 200 && install == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
            install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertNotNull(install);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        File apk = new File(activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "egepie.apk");
        // The saved APK must be exactly as large as the server's copy in the directory named by
        // the egepie.server.data system property, so a partial download fails here.
        assertEquals(Files.size(Path.of(System.getProperty("egepie.server.data"), "egepie.apk")), apk.length());

        // Setting the installed versionName to 1.1 makes the same server answer end with the
        // up-to-date toast instead of a download.
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName()).versionName = "1.1";
        activity.findViewById(R.id.button_check_update).performClick();
        assertEquals("У вас последняя версия", awaitToast(null));
    }

    @Test
    public void logoutForgetsTheTokenAndOpensTheLoginForm() {
        // Any token value will do; logout must remove the key entirely, not just blank it.
        prefs.edit().putString("auth_token", "t").commit();
        AppCompatActivity activity = showProfile();
        activity.findViewById(R.id.button_logout).performClick();
        assertFalse(prefs.contains("auth_token"));
        // The host activity must be finishing, and the next started activity must be the login
        // form, which is then built from that very intent to check it sets up.
        assertTrue(activity.isFinishing());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        assertNotNull(login.findViewById(R.id.btnLogin));
    }

    @Test
    public void aGalleryPictureIsUploadedAndANewThemeFromSettingsRecreatesTheScreen() throws Exception {
        String username = "gl" + System.nanoTime();
        // The user is signed up with no points and no avatar. Only the token is stored, which the
        // upload needs for authorisation.
        prefs.edit().putString("auth_token", RatingFragmentTest.signUp(username, 0, null).getString("token")).commit();
        ActivityController<MainActivity> host = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = host.get();
        main.findViewById(R.id.navigation_profile).performClick();
        ShadowLooper.idleMainLooper();
        // The media-images permission is granted before the dialog opens, so the neutral button's
        // path reaches the gallery pick intent.
        shadowOf(main).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        main.findViewById(R.id.profile_avatar).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        ShadowLooper.idleMainLooper();
        Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // A 4x4 PNG written to the cache directory is what the pick result hands back as the
        // chosen image.
        File png = new File(main.getCacheDir(), "pic.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        // The pick result leads to a second activity-for-result. Its result returns that request's
        // own data URI unchanged.
        Intent crop = shadowOf(main).getNextStartedActivityForResult().intent;
        shadowOf(main).receiveResult(crop, Activity.RESULT_OK, new Intent().setData(crop.getData()));
        String avatar = "";
        // The upload is asynchronous, so the server rating is polled up to 200 times, 50 ms apart,
        // until the user's avatar_url is non-empty.
        for (int i = 0; i < 200 && avatar.isEmpty(); i++) {
            Thread.sleep(50);
            JSONArray rating = new JSONArray(RatingFragmentTest.call("https://rating-api.example/get_rating", null, null));
            for (int j = 0; j < rating.length(); j++) {
                if (rating.getJSONObject(j).getString("username").equals(username)) avatar = rating.getJSONObject(j).getString("avatar_url");
            }
        }
        assertTrue(avatar, avatar.startsWith("iVBORw0KGgo")); // a PNG, base64

        // Edit profile starts SettingsActivity for a result. The test writes the theme preference
        // directly and delivers RESULT_OK by hand instead of driving the settings screen.
        main.findViewById(R.id.button_edit_profile).performClick();
        Intent settings = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(SettingsActivity.class.getName(), settings.getComponent().getClassName());
        PreferenceManager.getDefaultSharedPreferences(main).edit().putString("theme", "gold").commit();
        shadowOf(main).receiveResult(settings, Activity.RESULT_OK, null);
        ShadowLooper.idleMainLooper();
        TypedValue primary = new TypedValue();
        // The theme is read through the controller after idling, so the screen recreated with the
        // "gold" theme is the one checked; colorPrimary must resolve to that theme's colour.
        host.get().getTheme().resolveAttribute(androidx.appcompat.R.attr.colorPrimary, primary, true);
        assertEquals(0xFF8D6E00, primary.data);
    }
}
