/*
 * Loads the rating list over HTTP on a background thread and publishes it through LiveData.
 * loadRatingFromServer starts a thread running a DispatchRunnable given this view model, the
 * number 3 and the context; the static fetchRating exposes the private fetch to code outside the
 * instance. The fetch sends a GET with the stored auth token, parses a JSON array into UserRating
 * objects, and for the entry whose username matches the stored one writes that user's points and
 * avatar name back to shared preferences. Failures are only logged and leave the last published
 * list in place.
 */
package com.example.egepie.ui.rating;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.example.egepie.ui.auth.DispatchRunnable;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class RatingViewModel extends AndroidViewModel {
    private static final String TAG = "RatingViewModel";
    /**
     * Starts as an empty list so observers get a value before the first fetch completes.
     */
    private final MutableLiveData<List<UserRating>> usersLiveData = new MutableLiveData<>(new ArrayList<>());

    public RatingViewModel(@NonNull Application application) {
        super(application);
    }

    public LiveData<List<UserRating>> getUsers() {
        return usersLiveData;
    }

    /**
     * Returns at once; the result arrives later through getUsers.
     */
    public void loadRatingFromServer(Context context) {
        new Thread(new DispatchRunnable(this, 3, context)).start();
    }

    public static void fetchRating(RatingViewModel viewModel, Context context) {
        viewModel.fetchRating(context);
    }

    private void fetchRating(Context context) {
        HttpURLConnection conn = null;
        try {
            URL url = new URL("https://rating-api.example/get_rating");
            conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("GET");

            // Получаем токен авторизации
            SharedPreferences prefs = context.getSharedPreferences("egepie_prefs", Context.MODE_PRIVATE);
            // Null when no token has been saved, in which case the request goes out without an
            // Authorization header.
            String authToken = prefs.getString("auth_token", null);

            // Добавляем токен в заголовки, если он есть
            if (authToken != null && !authToken.isEmpty()) {
                conn.setRequestProperty("Authorization", "Bearer " + authToken);
                Log.d(TAG, "Токен отправлен");
            }

            // Both values are milliseconds, so connecting and each read may wait up to 10 seconds
            // before the resulting exception ends the fetch.
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);

            int responseCode = conn.getResponseCode();
            if (responseCode == HttpURLConnection.HTTP_OK) {
                BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                StringBuilder response = new StringBuilder();
                String line;
                // readLine drops the line breaks, which does not change how the JSON parses.
                while ((line = reader.readLine()) != null) {
                    response.append(line);
                }
                reader.close();

                JSONArray jsonArray = new JSONArray(response.toString());
                List<UserRating> users = new ArrayList<>();

                // Username saved for the signed-in user, compared with each entry to find that
                // user's own row.
                String currentUsername = prefs.getString("username", "");

                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject userJson = jsonArray.getJSONObject(i);
                    UserRating user = new UserRating();
                    // Missing fields fall back to the defaults given here, so each UserRating gets
                    // non-null strings and points default to 0.
                    user.username = userJson.optString("username", "Неизвестно");
                    user.firstName = userJson.optString("first_name", "");
                    user.lastName = userJson.optString("last_name", "");
                    user.school = userJson.optString("school", "Неизвестно");
                    user.userClass = userJson.optString("class","404");
                    user.points = userJson.optInt("points", 0);
                    user.avatarUrl = userJson.optString("avatar_url", "");
                    user.avatar_name = userJson.optString("avatar_name", "cube");
                    user.createdAt = userJson.optString("created_at", "");
                    users.add(user);

                    if (user.username.equals(currentUsername)) {
                        prefs.edit()
                                .putInt("user_points", user.points)
                                .apply();
                        prefs.edit()
                                .putString("selected_avatar", user.avatar_name)
                                .apply();
                        Log.d(TAG, "Обновлены очки пользователя: " + user.points +
                                ", дата регистрации: " + user.createdAt);
                    }
                }
                // postValue is needed because this runs off the main thread; observers receive the
                // list on the main thread.
                usersLiveData.postValue(users);
            } else {
                // Non-200 responses publish nothing, so observers keep the previous list.
                Log.e(TAG, "Ошибка ответа сервера: " + responseCode);
            }
        } catch (Exception e) {
            Log.e(TAG, "Ошибка загрузки рейтинга", e);
        } finally {
            if (conn != null) conn.disconnect();
        }
    }
}
