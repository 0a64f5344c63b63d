/*
 * Drives the profile tab. onCreateView fills the header from the "egepie_prefs" preferences and
 * wires four buttons; the avatar picker, permission request, image pick, crop and settings screens
 * then chain through activity-result launchers registered at construction. Network work, the
 * avatar upload and the update check, runs on new threads and comes back through handler to the
 * main thread, where preferences and views change. Preferences, toasts and the installer intent go
 * through the application context, which outlives the fragment's activity. The public static
 * methods are entry points that forward to private instance methods.
 */
package com.example.egepie.ui.profile;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.example.egepie.R;
import com.example.egepie.SettingsActivity;
import com.example.egepie.databinding.DialogAvatarPickerBinding;
import com.example.egepie.databinding.FragmentProfileBinding;
import com.example.egepie.ui.auth.LoginActivity;
import com.example.egepie.ui.rating.RatingAdapter;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Shows the saved name, email and avatar. The avatar opens a picker (avatars unlock with points,
 * or a picture from the gallery); the buttons open settings, check for an update and log out.
 */
public class ProfileFragment extends Fragment {

    /**
     * Log tag for the image-read and update-check errors.
     */
    private static final String TAG = "ProfileFragment";
    // Each avatar after the cube needs this many more points than the one before it.
    private static final int POINTS_PER_AVATAR = 10;

    /**
     * Set in onCreateView; showSelectedAvatar and onCropResult write into its avatar view.
     */
    private FragmentProfileBinding binding;
    private ProfileViewModel profileViewModel;
    /**
     * Application context captured in onCreateView; it outlives the activity, which is why
     * background results and toasts use it.
     */
    private Context appContext;
    /**
     * The open picker dialog, kept so onAvatarSelected can dismiss it after a choice.
     */
    private AlertDialog avatarDialog;
    /**
     * Main-looper handler that worker threads use to hand results back to the UI, both in
     * uploadUnlockedAvatar and in UpdateCheck.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * registerForActivityResult must be called before the fragment is created, which field
     * initializers guarantee; each launcher gets its own ProfileCallback kind, 0 to 3.
     */
    private final ActivityResultLauncher<Intent> pickImageLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ProfileCallback(this, 0));
    private final ActivityResultLauncher<Intent> cropLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ProfileCallback(this, 1));
    private final ActivityResultLauncher<Intent> settingsLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ProfileCallback(this, 2));
    private final ActivityResultLauncher<String> mediaPermissionLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestPermission(), new ProfileCallback(this, 3));

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Scoped to this fragment, so the same ViewModel comes back each time the view is rebuilt
        // while the fragment lives.
        profileViewModel = new ViewModelProvider(this).get(ProfileViewModel.class);
        binding = FragmentProfileBinding.inflate(inflater, container, false);
        appContext = requireContext().getApplicationContext();

        SharedPreferences prefs = prefs();
        // Missing names read as empty, so a user with neither shows only the space between them.
        binding.profileName.setText(prefs.getString("first_name", "") + " " + prefs.getString("last_name", ""));
        binding.profileEmail.setText(prefs.getString("email", ""));
        // A missing or unknown avatar name shows the cube drawable.
        binding.profileAvatar.setImageResource(RatingAdapter.Avatars.get(prefs.getString("selected_avatar", "cube")));

        binding.buttonCheckUpdate.setOnClickListener(new ProfileClickListener(this, 0));
        binding.buttonEditProfile.setOnClickListener(new ProfileClickListener(this, 1));
        binding.profileAvatar.setOnClickListener(new ProfileClickListener(this, 2));
        binding.buttonLogout.setOnClickListener(new ProfileClickListener(this, 3));
        return binding.getRoot();
    }

    private SharedPreferences prefs() {
        return appContext.getSharedPreferences("egepie_prefs", Context.MODE_PRIVATE);
    }

    public static void onCheckUpdateClick(ProfileFragment fragment, View view) {
        fragment.checkForUpdate();
    }

    public static void onSettingsClick(ProfileFragment fragment, View view) {
        // Started for a result so onSettingsResult can recreate the activity after a theme change.
        fragment.settingsLauncher.launch(new Intent(fragment.requireContext(), SettingsActivity.class));
    }

    public static void onAvatarEditClick(ProfileFragment fragment, View view) {
        fragment.showAvatarPicker();
    }

    public static void onLogoutClick(ProfileFragment fragment, View view) {
        fragment.logout();
    }

    public static void onAvatarSelected(ProfileFragment fragment, AvatarUnlock avatar, View view) {
        fragment.onAvatarSelected(avatar);
    }

    public static void onAvatarPicked(ProfileFragment fragment, AvatarUnlock avatar, View view) {
        fragment.onLockedAvatarPicked(avatar);
    }

    public static void uploadUnlockedAvatar(ProfileFragment fragment, AvatarUnlock avatar) {
        fragment.uploadUnlockedAvatar(avatar);
    }

    public static void showSelectedAvatar(ProfileFragment fragment, AvatarUnlock avatar) {
        fragment.showSelectedAvatar(avatar);
    }

    /**
     * Runs the request on the calling thread (ProfileViewModel's upload).
     */
    public static void uploadAvatar(Context context, String avatar) {
        // Blocks for the network request, so callers must be off the main thread.
        ProfileViewModel.uploadAvatar(context, avatar);
    }

    public static void onPickImageResult(ProfileFragment fragment, ActivityResult result) {
        fragment.onPickImageResult(result);
    }

    public static void onCropResult(ProfileFragment fragment, ActivityResult result) {
        fragment.onCropResult(result);
    }

    public static void onSettingsResult(ProfileFragment fragment, ActivityResult result) {
        fragment.onSettingsResult(result);
    }

    public static void onMediaPermissionResult(ProfileFragment fragment, Boolean granted) {
        fragment.onMediaPermissionResult(granted);
    }

    /**
     * The cube and avatar_2 to avatar_22, each locked until the saved points reach its price.
     */
    private void showAvatarPicker() {
        DialogAvatarPickerBinding picker = DialogAvatarPickerBinding.inflate(getLayoutInflater());
        // Read once when the dialog opens, so points earned while it is open unlock nothing until
        // it is reopened.
        int points = prefs().getInt("user_points", 0);
        // 64dp converted to pixels; at density 2.0 each tile is 128 px square.
        int size = (int) (64 * getResources().getDisplayMetrics().density);
        for (int i = 1; i <= 22; i++) {
            String name = i == 1 ? "cube" : "avatar_" + i;
            // The price grows by POINTS_PER_AVATAR per slot: the cube (i = 1) is free, avatar_3
            // needs 20 and avatar_22 needs 210.
            int required = (i - 1) * POINTS_PER_AVATAR;
            AvatarUnlock avatar = new AvatarUnlock(name, RatingAdapter.Avatars.get(name), required, points >= required);
            ImageView image = new ImageView(requireContext());
            // GridLayout needs its own LayoutParams type, built here from a plain size-by-size
            // one.
            image.setLayoutParams(new GridLayout.LayoutParams(new ViewGroup.LayoutParams(size, size)));
            // Locked avatars show the lock icon instead of their picture.
            image.setImageResource(avatar.unlocked ? avatar.drawableId : R.drawable.ic_lock_cross);
            // Kind 0 selects an unlocked avatar; kind 1 says what a locked one needs.
            image.setOnClickListener(new AvatarUnlockClickListener(this, avatar, avatar.unlocked ? 0 : 1));
            picker.avatarGrid.addView(image);
        }
        // The neutral button asks for READ_MEDIA_IMAGES before opening the gallery; the answer
        // goes to the permission launcher's callback.
        avatarDialog = new AlertDialog.Builder(requireContext())
                .setTitle("Выберите аватар")
                .setView(picker.getRoot())
                .setNeutralButton("Из галереи", (dialog, which) ->
                        mediaPermissionLauncher.launch(Manifest.permission.READ_MEDIA_IMAGES))
                .setNegativeButton("Отмена", null)
                .show();
    }

    private void onAvatarSelected(AvatarUnlock avatar) {
        // Dismissed first so the dialog closes at once while the upload runs.
        avatarDialog.dismiss();
        // The upload blocks on the network, so it gets its own thread.
        new Thread(new AvatarUnlockTask(this, avatar, 0)).start();
    }

    private void onLockedAvatarPicked(AvatarUnlock avatar) {
        // A locked tile only reports its price, for example 20 points for avatar_3.
        Toast.makeText(appContext, "Нужно " + avatar.requiredPoints + " очков, чтобы открыть этот аватар",
                Toast.LENGTH_SHORT).show();
    }

    // Off the main thread: sends the avatar's name (BackgroundTask kind 0), then shows it on the main thread.
    private void uploadUnlockedAvatar(AvatarUnlock avatar) {
        // run is called directly, so the request runs on this worker thread, and the UI update is
        // posted only after it returns.
        new BackgroundTask(appContext, 0, avatar.name).run();
        handler.post(new AvatarUnlockTask(this, avatar, 1));
    }

    private void showSelectedAvatar(AvatarUnlock avatar) {
        // Saved locally so the header can map the name back through RatingAdapter.Avatars the next
        // time the view is built.
        prefs().edit().putString("selected_avatar", avatar.name).apply();
        binding.profileAvatar.setImageResource(avatar.drawableId);
        Toast.makeText(appContext, "Аватар обновлён", Toast.LENGTH_SHORT).show();
    }

    private void onMediaPermissionResult(boolean granted) {
        if (granted) {
            // ACTION_PICK on the external images URI lets the user choose one picture; its result
            // arrives through pickImageLauncher.
            pickImageLauncher.launch(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI));
        } else {
            Toast.makeText(appContext, "Нет доступа к фото", Toast.LENGTH_SHORT).show();
        }
    }

    private void onPickImageResult(ActivityResult result) {
        // A cancelled pick, or one with no data, does nothing.
        if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
            // The CROP action asks an installed app to cut the picture to a square (aspectX and
            // aspectY both 1); FLAG_GRANT_READ_URI_PERMISSION lets that app read the picked image.
            Intent crop = new Intent("com.android.camera.action.CROP");
            crop.setDataAndType(result.getData().getData(), "image/*");
            crop.putExtra("crop", "true");
            crop.putExtra("aspectX", 1);
            crop.putExtra("aspectY", 1);
            crop.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            cropLauncher.launch(crop);
        }
    }

    // The cropped picture is shown and sent base64-encoded through ProfileViewModel's upload.
    private void onCropResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
            Uri uri = result.getData().getData();
            // The stream closes whether decoding succeeds or not; any failure is only logged,
            // leaving the old avatar in place.
            try (InputStream in = requireContext().getContentResolver().openInputStream(uri)) {
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                // PNG is lossless, so the quality of 100 has no effect; NO_WRAP below keeps the
                // base64 text on one line.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                // Shown at once, before the upload finishes.
                binding.profileAvatar.setImageBitmap(bitmap);
                profileViewModel.updateProfileAvatar(appContext, Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP));
            } catch (Exception e) {
                Log.e(TAG, "Ошибка чтения картинки", e);
            }
        }
    }

    // SettingsActivity reports RESULT_OK when the theme changed; recreating applies it.
    private void onSettingsResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            // Recreating rebuilds MainActivity, whose onCreate reads the theme preference again.
            requireActivity().recreate();
        }
    }

    private void logout() {
        // Only the token is removed; the other saved user fields stay until the next login
        // overwrites them, and LoginActivity, finding no token, shows the form.
        prefs().edit().remove("auth_token").apply();
        Intent intent = new Intent(requireContext(), LoginActivity.class);
        // NEW_TASK with CLEAR_TASK drops every activity in the task, so Back cannot return to the
        // profile.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        requireActivity().finish();
    }

    private void checkForUpdate() {
        String currentVersion;
        try {
            // The installed package's versionName, compared as text with the server's version.
            currentVersion = appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            currentVersion = "";
        }
        // Goes in the app's own external downloads folder, which needs no storage permission.
        File apk = new File(appContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "egepie.apk");
        // The downloads block, so UpdateCheck runs on a new thread.
        new Thread(new UpdateCheck(this, currentVersion, apk)).start();
    }

    /**
     * Off the main thread: reads the server's version and, when it is not this app's, downloads
     * its APK; then hands the version (null on any error) to onVersionParsed on the main thread.
     */
    public static class UpdateCheck implements Runnable {
        private final ProfileFragment fragment;
        private final String currentVersion;
        private final File apk;

        UpdateCheck(ProfileFragment fragment, String currentVersion, File apk) {
            this.fragment = fragment;
            this.currentVersion = currentVersion;
            this.apk = apk;
        }

        @Override
        public void run() {
            AppVersion version = null;
            try {
                JSONObject json = new JSONObject(new String(download("https://api.example/version"), "UTF-8"));
                AppVersion parsed = new AppVersion(json.getString("version"), json.getString("apk_url"));
                // String equality, not ordering: any different text, older or newer, triggers the
                // download, so server "1.2" against installed "1.3" still downloads.
                if (!parsed.version.equals(currentVersion)) {
                    // download holds the whole APK in memory before it is written, replacing any
                    // earlier file.
                    try (FileOutputStream out = new FileOutputStream(apk)) {
                        out.write(download(parsed.apkUrl));
                    }
                }
                // Set only after parsing and any download succeed; an exception leaves version
                // null.
                version = parsed;
            } catch (Exception e) {
                Log.e(TAG, "Ошибка проверки обновления", e);
            }
            // Posted through the fragment's main-thread handler, so the toast or installer start
            // happens on the UI thread.
            fragment.handler.post(new BackgroundTask(this, 2, version));
        }

        public static void onVersionParsed(UpdateCheck task, AppVersion version) {
            task.onVersionParsed(version);
        }

        // An APK that differs from this app's version is offered to the installer.
        private void onVersionParsed(AppVersion version) {
            Context context = fragment.appContext;
            if (version == null) {
                Toast.makeText(context, "Не удалось проверить обновления", Toast.LENGTH_SHORT).show();
            } else if (version.version.equals(currentVersion)) {
                Toast.makeText(context, "У вас последняя версия", Toast.LENGTH_SHORT).show();
            } else {
                // The authority must match the FileProvider declared for this app; the content URI
                // lets the installer read a file in app storage.
                Uri uri = FileProvider.getUriForFile(context, "com.example.egepie.fileprovider", apk);
                Intent install = new Intent(Intent.ACTION_VIEW);
                install.setDataAndType(uri, "application/vnd.android.package-archive");
                // NEW_TASK is required because startActivity is called on the application context,
                // not on an activity.
                install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(install);
            }
        }

        private static byte[] download(String address) throws Exception {
            // A plain GET; getInputStream throws on an HTTP error code, so a failed download ends
            // in UpdateCheck's catch.
            HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
                return out.toByteArray();
            } finally {
                // Disconnects after the stream closes, whether reading succeeded or not.
                connection.disconnect();
            }
        }
    }

    /**
     * Parsed reply of the version endpoint: the version text and the address its APK is downloaded
     * from.
     */
    public static class AppVersion {
        public final String version;
        public final String apkUrl;

        AppVersion(String version, String apkUrl) {
            this.version = version;
            this.apkUrl = apkUrl;
        }
    }
}
