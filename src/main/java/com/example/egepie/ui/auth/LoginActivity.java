/*
 * Gates the app behind a login. onCreate either checks a stored token off the main thread or shows
 * the form. The form's button posts the credentials from a worker thread, and the answer returns
 * to the UI thread, where a success stores the token and user fields in the "egepie_prefs"
 * preferences and opens MainActivity, closing this screen. Network calls run off the main thread
 * because Android forbids network I/O there, and every UI change is posted back to it. The static
 * methods are entry points that forward to private instance methods.
 */
package com.example.egepie.ui.auth;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.example.egepie.MainActivity;
import com.example.egepie.databinding.ActivityLoginBinding;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.function.Consumer;

import org.json.JSONObject;

/**
 * Launcher screen: a saved token that the server accepts opens the main screen at once; otherwise
 * the log-in form shows. Network work runs on worker threads and answers on the UI thread.
 */
public class LoginActivity extends AppCompatActivity {
    private ActivityLoginBinding binding;
    /**
     * The same "egepie_prefs" file ProfileFragment reads, so values saved here are what the
     * profile shows and what logout edits.
     */
    private SharedPreferences prefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prefs = getSharedPreferences("egepie_prefs", MODE_PRIVATE);
        // Inflated up front but only set as content by showLoginForm, so the screen stays empty
        // while a saved token is being checked.
        binding = ActivityLoginBinding.inflate(getLayoutInflater());

        String token = prefs.getString("auth_token", null);
        // The form shows only when there is no token or it cannot be confirmed with the server.
        if (token == null) {
            showLoginForm();
        } else {
            // The check waits on the network, so it gets its own thread.
            new Thread(new DispatchRunnable(token, 0, new DispatchConsumer(0, this))).start();
        }
    }

    private void showLoginForm() {
        setContentView(binding.getRoot());
        // Listeners are set each time the form is shown; repeated calls just replace them.
        binding.btnLogin.setOnClickListener(this::handleLoginClick);
        binding.tvRegister.setOnClickListener(
                v -> startActivity(new Intent(this, RegisterActivity.class)));
    }

    /** Worker thread: asks the server whether the token is still valid; answers on the UI thread. */
    public static void checkTokenValidity(String token, Consumer callback) {
        // Bound to the main looper so results reach the UI thread even though this method runs on
        // a worker.
        Handler handler = new Handler(Looper.getMainLooper());
        try {
            HttpURLConnection conn = (HttpURLConnection)
                    new URL("https://api.example/check_token").openConnection();
            conn.setRequestProperty("Authorization", "Bearer " + token);
            // getResponseCode sends the request; only 200 counts as valid, so a 401 or a redirect
            // both give false.
            boolean valid = conn.getResponseCode() == HttpURLConnection.HTTP_OK;
            conn.disconnect();
            handler.post(new GuardedRunnable(callback, valid, 0));
        } catch (Exception e) {
            e.printStackTrace();
            // A failed request, such as no network, is reported through a different runnable than
            // a normal answer.
            handler.post(new CallbackRunnable(callback, 0));
        }
    }

    public static void notifyTokenCheck(Consumer callback, boolean valid) {
        callback.accept(valid);
    }

    public static void notifyConsumer(Consumer callback, boolean valid) {
        callback.accept(valid);
    }

    public static void onAuthChecked(LoginActivity activity, Boolean valid) {
        activity.handleAuthChecked(valid);
    }

    private void handleAuthChecked(Boolean valid) {
        // Unboxes valid; true opens the main screen and false falls back to the form.
        if (valid) {
            openMain();
        } else {
            showLoginForm();
        }
    }

    private void handleLoginClick(View v) {
        String email = binding.etEmail.getText().toString();
        String password = binding.etPassword.getText().toString();
        // Only empty strings are rejected; a field of spaces passes and goes to the server.
        if (email.isEmpty() || password.isEmpty()) {
            Toast.makeText(this, "Заполните все поля", Toast.LENGTH_SHORT).show();
            return;
        }
        // The request blocks, so it runs on a new thread; the field texts are read here first
        // because views belong to the UI thread.
        new Thread(() -> loginUser(email, password)).start();
    }

    // Worker thread: posts the credentials; the answer goes back through runOnUiThread.
    private void loginUser(String email, String password) {
        try {
            HttpURLConnection conn = (HttpURLConnection)
                    new URL("https://api.example/login").openConnection();
            // setDoOutput must come before getOutputStream so the JSON body can be written.
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            conn.setDoOutput(true);

            JSONObject json = new JSONObject();
            json.put("email", email);
            json.put("password", password);
            // Closing the stream finishes the body before the response is read.
            try (OutputStream os = conn.getOutputStream()) {
                os.write(json.toString().getBytes("utf-8"));
            }

            int responseCode = conn.getResponseCode();
            // For non-200 codes getInputStream throws, so the error stream is read instead and its
            // text becomes the message shown to the user.
            BufferedReader br = new BufferedReader(new InputStreamReader(
                    responseCode == HttpURLConnection.HTTP_OK ? conn.getInputStream() : conn.getErrorStream(), "utf-8"));
            StringBuilder response = new StringBuilder();
            String line;
            while ((line = br.readLine()) != null) {
                // Lines are trimmed and joined with no separator, which keeps JSON parseable but
                // merges words split across lines.
                response.append(line.trim());
            }
            conn.disconnect();

            // Toasts, preferences and starting activities follow, so the result moves to the UI
            // thread.
            runOnUiThread(new ArgRunnable(this, responseCode, email, response.toString(), 0));
        } catch (Exception e) {
            e.printStackTrace();
            runOnUiThread(new DispatchRunnable(this, 1, e));
        }
    }

    /** UI thread. email is the address the user logged in with. */
    public static void handleLoginResponse(LoginActivity activity, int code, String email, String body) {
        activity.onLoginResponse(code, email, body);
    }

    // A 200 saves the token and the user for the rest of the app; any other code shows the
    // server's answer and keeps the form open.
    private void onLoginResponse(int code, String email, String body) {
        // Any code but 200 shows the raw body, for example "Ошибка: " plus the server's text for a
        // 401.
        if (code != HttpURLConnection.HTTP_OK) {
            Toast.makeText(this, "Ошибка: " + body, Toast.LENGTH_LONG).show();
            return;
        }
        try {
            // getJSONObject and getString throw when "user" or "token" is missing, which lands in
            // the catch and shows the body instead of opening the main screen.
            JSONObject json = new JSONObject(body);
            JSONObject user = json.getJSONObject("user");
            // optString and optInt turn missing fields into empty text and 0, except the avatar,
            // which falls back to "cube"; the email saved is the one the user typed. apply writes
            // in the background, so openMain need not wait.
            prefs.edit()
                    .putString("auth_token", json.getString("token"))
                    .putString("username", user.optString("username"))
                    .putString("first_name", user.optString("first_name"))
                    .putString("last_name", user.optString("last_name"))
                    .putString("email", email)
                    .putInt("user_points", user.optInt("points"))
                    .putString("selected_avatar", user.optString("avatar_name", "cube"))
                    .putString("solved", user.optString("solved"))
                    .apply();
            openMain();
        } catch (Exception e) {
            Toast.makeText(this, "Ошибка: " + body, Toast.LENGTH_LONG).show();
        }
    }

    public static void showServerError(LoginActivity activity, Exception e) {
        activity.handleServerError(e);
    }

    private void handleServerError(Exception e) {
        Toast.makeText(this, "Ошибка соединения: " + e.getMessage(), Toast.LENGTH_LONG).show();
    }

    private void openMain() {
        // finish removes this screen, so Back from the main screen does not return to the form.
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
