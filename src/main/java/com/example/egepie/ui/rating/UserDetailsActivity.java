/*
 * Shows one user's name, school, class, points and avatar, taken from a UserRating passed
 * serialized in the launching intent under EXTRA_USER. The toolbar's home button closes the
 * screen.
 */
package com.example.egepie.ui.rating;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.example.egepie.R;

public class UserDetailsActivity extends AppCompatActivity {

    /**
     * Key the caller must use when putting the UserRating into the intent.
     */
    public static final String EXTRA_USER = "extra_user";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Кнопка "Назад" в тулбаре
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.cube);
        }

        setContentView(R.layout.activity_user_details);

        ImageView imageView = findViewById(R.id.ivAvatar);
        TextView tvName = findViewById(R.id.tvName);
        TextView tvSchool = findViewById(R.id.tvSchool);
        TextView tvClass = findViewById(R.id.tvClass);
        TextView tvPoints = findViewById(R.id.tvPoints);


        // Null when the extra is missing, in which case the views keep their layout contents.
        UserRating user = (UserRating) getIntent().getSerializableExtra(EXTRA_USER);
        if (user != null) {
            tvName.setText(user.firstName + " " + user.lastName);
            tvSchool.setText(user.school != null ? user.school : "Не указано");
            String clazz = user.userClass != null ? user.userClass : "";
            tvClass.setText(clazz);
            // Points get a fixed suffix, e.g. 120 becomes "120 очков"; the avatar image is then
            // looked up by avatar name in RatingAdapter.Avatars.
            tvPoints.setText(user.points + " очков");
            // Аватар по имени
            imageView.setImageResource(RatingAdapter.Avatars.get(user.avatar_name));
        }
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // android.R.id.home is the up arrow enabled in onCreate; here it just finishes the
        // activity.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
