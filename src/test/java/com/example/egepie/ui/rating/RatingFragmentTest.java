package com.example.egepie.ui.rating;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieCompositionFactory;
import com.example.egepie.R;

import egepieserver.EgeServer;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class RatingFragmentTest {

    public static String call(String url, String token, JSONObject body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        if (token != null) c.setRequestProperty("Authorization", "Bearer " + token);
        if (body != null) {
            c.setDoOutput(true);
            c.getOutputStream().write(body.toString().getBytes(UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), UTF_8);
        }
    }

    /** Registers a user, gives it points (and an avatar), and returns its login answer. */
    public static JSONObject signUp(String username, int points, String avatar) throws Exception {
        EgeServer.start();
        call("https://api.example/register", null, new JSONObject().put("first_name", "Имя" + username)
                .put("last_name", "Фамилия").put("username", username).put("email", username + "@mail.example")
                .put("password", "pw").put("school", "Школа 7").put("class", "11А"));
        JSONObject login = new JSONObject().put("email", username + "@mail.example").put("password", "pw");
        String token = new JSONObject(call("https://api.example/login", null, login)).getString("token");
        call("https://app-server.example/update_points", token, new JSONObject().put("points", points).put("solved", ",1"));
        if (avatar != null) call("https://avatars.example/update_avatar", token, new JSONObject().put("profile_pic", avatar));
        return new JSONObject(call("https://api.example/login", null, login));
    }

    private static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.tvName)).getText().toString());
        }
        return names;
    }

    @Test
    public void listsServerUsersHighestFirstSplitAndOpensDetails() throws Exception {
        String prefix = "rt" + System.nanoTime();
        for (int i = 0; i < 9; i++) signUp(prefix + i, 90000 + 10 * i, i == 8 ? "avatar_5" : null);
        JSONArray server = new JSONArray(call("https://rating-api.example/get_rating", null, null));
        List<String> top = new ArrayList<>(), workers = new ArrayList<>();
        for (int i = 0; i < server.length(); i++) {
            JSONObject u = server.getJSONObject(i);
            String name = u.getString("first_name") + " " + u.getString("last_name");
            if (i < 8) top.add(name);
            else if (u.getInt("points") > 0) workers.add(name);
        }

        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // Parsed here first, one after the other; the views then take them from Lottie's cache.
        assertNotNull(LottieCompositionFactory.fromAssetSync(activity, "fire.json").getValue());
        assertNotNull(LottieCompositionFactory.fromAssetSync(activity, "work.json").getValue());
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new RatingFragment()).commitNow();
        RecyclerView topList = activity.findViewById(R.id.recyclerTop5);
        RecyclerView workersList = activity.findViewById(R.id.recyclerWorkers);
        for (int i = 0; i < 200 && topList.getChildCount() < 8; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(top, names(topList));
        assertEquals(workers, names(workersList));

        topList.getChildAt(0).performClick();
        Intent details = shadowOf(activity).getNextStartedActivity();
        UserDetailsActivity shown = Robolectric.buildActivity(UserDetailsActivity.class, details).setup().get();
        assertEquals("Имя" + prefix + "8 Фамилия", ((TextView) shown.findViewById(R.id.tvName)).getText().toString());
        assertEquals("Школа 7", ((TextView) shown.findViewById(R.id.tvSchool)).getText().toString());
        assertEquals("11А", ((TextView) shown.findViewById(R.id.tvClass)).getText().toString());
        assertEquals("90080 очков", ((TextView) shown.findViewById(R.id.tvPoints)).getText().toString());
        ImageView avatar = shown.findViewById(R.id.ivAvatar);
        assertEquals(R.drawable.avatar_5, shadowOf(avatar.getDrawable()).getCreatedFromResId());
    }
}
