/*
 * Drives RegisterActivity against a local EgeServer. An empty form asks for every field. A filled
 * form registers, shows success and finishes, and the new username then appears in the server's
 * rating list. Registering the same name again shows the server's error and keeps the activity
 * open. Mismatched passwords are refused without the name ever reaching the rating list. fill
 * writes all six fields at once, and awaitToast pumps the main looper until a new toast text
 * appears.
 */
package com.example.egepie.ui.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.example.egepie.R;

import egepieserver.EgeServer;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {

    private static void fill(RegisterActivity activity, String username) {
        // ids and values are parallel arrays: the email is built from the username, and both
        // password fields get the same text, so a filled form passes the form's own checks.
        int[] ids = {R.id.etFirstName, R.id.etLastName, R.id.etUsername, R.id.etEmail, R.id.etPassword, R.id.etConfirm};
        String[] values = {"Анна", "Иванова", username, username + "@mail.example", "secret", "secret"};
        for (int i = 0; i < ids.length; i++) {
            ((EditText) activity.findViewById(ids[i])).setText(values[i]);
        }
    }

    /** Runs the main looper until the latest toast is one other than before, or 10 s pass. */
    private static String awaitToast(String before) throws InterruptedException {
        // The loop waits for a text different from before because the latest toast stays set
        // across activities within one test; waiting for any non-null text would return at once on
        // the second attempt.
        for (int i = 0; i < 200 && java.util.Objects.equals(before, ShadowToast.getTextOfLatestToast()); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void emptyFormAsksToFillInEveryField() {
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        activity.findViewById(R.id.btnRegister).performClick();
        ShadowLooper.idleMainLooper();
        // The empty-field toast shows after one idle of the looper, with no server started.
        assertEquals("Заполните все поля", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void filledFormRegistersOnceAndATakenNameShowsTheServersError() throws Exception {
        EgeServer.start();
        // nanoTime keeps the username unused before the first attempt, so a taken-name error can
        // come only from the second.
        String username = "reg" + System.nanoTime();
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        fill(activity, username);
        activity.findViewById(R.id.btnRegister).performClick();
        assertEquals("Регистрация успешна!", awaitToast(null));
        assertTrue(activity.isFinishing());
        // The rating list names registered users, so finding the username shows the account was
        // created on the server.
        try (InputStream in = new URL("https://rating-api.example/get_rating").openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains(username));
        }

        RegisterActivity again = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        fill(again, username);
        again.findViewById(R.id.btnRegister).performClick();
        // Passing the success text as before makes the wait last until the second reply's toast
        // replaces it.
        assertEquals("Ошибка: Имя пользователя уже занято", awaitToast("Регистрация успешна!"));
        assertFalse(again.isFinishing());
    }

    @Test
    public void mismatchedPasswordsAreRefusedAndNothingIsSent() throws Exception {
        EgeServer.start();
        String username = "mis" + System.nanoTime();
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        fill(activity, username);
        ((EditText) activity.findViewById(R.id.etConfirm)).setText("secret2");
        activity.findViewById(R.id.btnRegister).performClick();
        // The mismatch toast is shown at once on click, with no looper idle needed.
        assertEquals("Пароли не совпадают", ShadowToast.getTextOfLatestToast());
        // The pause and idle give any posted work time to finish; the unchanged toast and the open
        // activity show nothing altered the outcome.
        Thread.sleep(500);
        ShadowLooper.idleMainLooper();
        assertEquals("Пароли не совпадают", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // The username is missing from the rating list, so the mismatch stopped registration
        // before the server created the account.
        try (InputStream in = new URL("https://rating-api.example/get_rating").openStream()) {
            assertFalse(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains(username));
        }
    }
}
