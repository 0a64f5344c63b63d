package com.example.egepie.ui.auth;

import static org.junit.Assert.assertEquals;

import android.widget.Button;

import com.example.egepie.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {

    @Test
    public void emptyFormAsksToFillInEveryField() {
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        Button register = activity.findViewById(R.id.btnRegister);
        register.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("Заполните все поля", ShadowToast.getTextOfLatestToast());
    }
}
