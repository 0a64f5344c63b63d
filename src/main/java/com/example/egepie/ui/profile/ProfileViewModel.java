/*
 * Keeps placeholder profile text as LiveData and posts a new avatar to the server.
 * updateProfileAvatar runs the upload on a new thread through a BackgroundTask of kind 1, which
 * calls uploadAvatar and then sendAvatarUpdate, and the outcome is only logged.
 */
package com.example.egepie.ui.profile;

import static android.content.ContentValues.TAG;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

public class ProfileViewModel extends ViewModel {

    private final MutableLiveData<String> mText;

    public ProfileViewModel() {
        mText = new MutableLiveData<>();
        mText.setValue("Soon...");
    }

    public LiveData<String> getText() {
        return mText;
    }

    /**
     * Blocks on network I/O in the calling thread, so it must be called off the main thread.
     */
    public static void uploadAvatar(Context context, String base64Avatar) {
        sendAvatarUpdate(context, base64Avatar);
    }

    public void updateProfileAvatar(Context context, String base64Avatar) {
        new Thread(new BackgroundTask(context, 1, base64Avatar)).start();
    }

    // Posts the avatar to the server as JSON, authorized with the saved token when there is one.
    private static void sendAvatarUpdate(Context context, String base64Avatar) {
        HttpURLConnection connection = null;
        try {
            URL url = new URL("https://avatars.example/update_avatar");
            connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");

            // With a missing or empty token, the request goes out without an Authorization header.
            SharedPreferences prefs = context.getSharedPreferences("egepie_prefs", Context.MODE_PRIVATE);
            String token = prefs.getString("auth_token", null);
            if (token != null && !token.isEmpty()) {
                connection.setRequestProperty("Authorization", "Bearer " + token);
            }

            connection.setDoOutput(true);

            JSONObject jsonParams = new JSONObject();
            jsonParams.put("profile_pic", base64Avatar);

            OutputStream os = connection.getOutputStream();
            os.write(jsonParams.toString().getBytes("UTF-8"));
            os.flush();

            // Reading the code completes the request, and only 200 counts as success, so even 201
            // is logged as an error.
            int responseCode = connection.getResponseCode();
            if (responseCode == HttpURLConnection.HTTP_OK) {
                Log.d(TAG, "Аватар успешно обновлён на сервере");
            } else {
                Log.e(TAG, "Ошибка обновления аватара, код: " + responseCode);
            }
        } catch (Exception e) {
            // Every exception ends here and is only logged, so callers get no signal of failure.
            Log.e(TAG, "Ошибка при обновлении аватара", e);
        } finally {
            // Runs on success and failure alike, once the connection has been opened.
            if (connection != null) connection.disconnect();
        }
    }
}
