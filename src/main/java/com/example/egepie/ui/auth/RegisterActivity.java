/*
 * Shows a registration form, checks it on the main thread and sends it as a JSON POST from a
 * background thread. onCreate binds the views, fills both spinners from fixed lists and routes the
 * button through ClickDispatcher to handleRegisterClick. registerUser hands the status and body
 * back through UiRunnable to handleRegisterResponse, or an exception through DispatchRunnable to
 * handleConnectionError.
 */
package com.example.egepie.ui.auth;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.example.egepie.R;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

public class RegisterActivity extends AppCompatActivity {
    private EditText etFirstName, etLastName, etUsername, etEmail, etPassword, etConfirm;
    private Spinner spSchool, spClass;
    private Button btnRegister;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Some themes have no action bar, so the up arrow is enabled only when one exists; its
        // clicks arrive as android.R.id.home.
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        setContentView(R.layout.activity_register);

        etFirstName = findViewById(R.id.etFirstName);
        etLastName = findViewById(R.id.etLastName);
        etUsername = findViewById(R.id.etUsername);
        etEmail = findViewById(R.id.etEmail);
        etPassword = findViewById(R.id.etPassword);
        etConfirm = findViewById(R.id.etConfirm);
        spSchool = findViewById(R.id.spSchool);
        spClass = findViewById(R.id.spClass);
        btnRegister = findViewById(R.id.btnRegister);

        String[] schools = {
                "МАОУ Школа №19 Новый городок",
                "МАОУ Школа №19 Медвежьи озёра",
                "МАОУ ДОК Орбита"
        };
        ArrayAdapter<String> schoolAdapter = new ArrayAdapter<>(this, R.layout.spinner_item,
                schools);
        spSchool.setAdapter(schoolAdapter);

        String[] classes = {"8 класс", "9 класс", "10 класс", "11 класс"};
        ArrayAdapter<String> classAdapter = new ArrayAdapter<>(this, R.layout.spinner_item,
                classes);
        spClass.setAdapter(classAdapter);

        btnRegister.setOnClickListener(new ClickDispatcher(0, this));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes this screen; other items fall through to the default handling.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    void handleRegisterClick(View v) {
        String firstName = etFirstName.getText().toString();
        String lastName = etLastName.getText().toString();
        String username = etUsername.getText().toString();
        String email = etEmail.getText().toString();
        String password = etPassword.getText().toString();
        String confirm = etConfirm.getText().toString();
        String school = spSchool.getSelectedItem().toString();
        String classValue = spClass.getSelectedItem().toString();

        // Any empty field stops here with a toast and nothing is sent; text is not trimmed, so a
        // field of only spaces counts as filled.
        if (firstName.isEmpty() || lastName.isEmpty() || username.isEmpty() || email.isEmpty() ||
                password.isEmpty() || confirm.isEmpty()) {
            Toast.makeText(this, "Заполните все поля", Toast.LENGTH_SHORT).show();
            return;
        }

        // A password mismatch also stops before any network call; only the password, not the
        // confirmation, goes into the request.
        if(password.equals(confirm)) {
            registerUser(firstName, lastName, username, email, password, school,
                    classValue);
        }
        else {
            Toast.makeText(this, "Пароли не совпадают", Toast.LENGTH_SHORT).show();
        }
    }

    private void registerUser(String firstName, String lastName, String username,
                              String email, String password, String school,
                              String classValue) {
        // Android rejects network I/O on the main thread, so the request runs on a new thread and
        // reaches the UI only through runOnUiThread.
        new Thread(() -> {
            try {
                URL url = new URL("https://api.example/register");
                HttpURLConnection conn = (HttpURLConnection)
                        url.openConnection();
                conn.setRequestMethod("POST");
                conn.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
                conn.setDoOutput(true);

                JSONObject json = new JSONObject();
                json.put("first_name", firstName);
                json.put("last_name", lastName);
                json.put("username", username);
                json.put("email", email);
                json.put("password", password);
                json.put("school", school);
                json.put("class", classValue);

                try (OutputStream os = conn.getOutputStream()) {
                    // The body is encoded as UTF-8 to match the Content-Type header, so non-ASCII
                    // names arrive as declared.
                    byte[] input = json.toString().getBytes("utf-8");
                    os.write(input, 0, input.length);
                }

                int responseCode = conn.getResponseCode();

                // Only status 200 counts as success; every other status, including other 2xx
                // codes, reads the error stream, which is null when there is no body.
                InputStream body = responseCode == HttpURLConnection.HTTP_OK ? conn.getInputStream() :
                        conn.getErrorStream();
                StringBuilder response = new StringBuilder();
                try (BufferedReader br = new BufferedReader(
                        new InputStreamReader(
                                body != null ? body : new ByteArrayInputStream(new byte[0]),
                                "utf-8"))) {
                    String line;
                    while ((line = br.readLine()) != null) {
                        // Lines are trimmed and joined without separators, so a multi-line body,
                        // such as pretty-printed JSON, becomes one compact string for the toast.
                        response.append(line.trim());
                    }
                } finally {
                    conn.disconnect();
                }

                runOnUiThread(new UiRunnable(this, responseCode, response, 0));

            } catch (Exception e) {
                e.printStackTrace();
                // Any failure, from opening the connection to reading the reply, becomes a
                // connection error toast, and the stack trace goes to standard error.
                runOnUiThread(new DispatchRunnable(this, 2, e));
            }
        }).start();
    }

    /**
     * Success shows a long toast and closes the screen; any other status shows the raw body,
     * possibly empty, and leaves the form open.
     */
    void handleRegisterResponse(int responseCode, StringBuilder response) {
        if (responseCode == HttpURLConnection.HTTP_OK) {
            Toast.makeText(this, "Регистрация успешна!",
                    Toast.LENGTH_LONG).show();
            finish();
        } else {
            Toast.makeText(this, "Ошибка: " + response,
                    Toast.LENGTH_LONG).show();
        }
    }

    /**
     * getMessage can return null, in which case the toast ends with the word null.
     */
    void handleConnectionError(Exception e) {
        Toast.makeText(this, "Ошибка соединения: " + e.getMessage(),
                Toast.LENGTH_LONG).show();
    }
}
