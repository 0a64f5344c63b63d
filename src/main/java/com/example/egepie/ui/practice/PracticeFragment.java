/*
 * Hosts a Python practice screen: a syntax-highlighted code editor, an output pane, and a menu
 * whose run action animates its icon before executing the code through the embedded Python module
 * main. Code and output are restored from the editor_prefs file when the view is created and
 * written back on pause, while a PracticeViewModel mirrors the editor text in both directions. A
 * run clears the output, types a build banner one character at a time on a main-thread Handler,
 * then calls run_code and types its result the same way. CodeRunTask and UiRunnable carry each
 * step onto that Handler, so clearing its callbacks stops a run midway.
 */
package com.example.egepie.ui.practice;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.CycleInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;
import androidx.core.view.MenuProvider;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.preference.PreferenceManager;

import com.chaquo.python.PyObject;
import com.chaquo.python.Python;
import com.example.egepie.R;
import com.example.egepie.databinding.FragmentPracticeBinding;
import com.example.egepie.ui.auth.UiRunnable;

import io.github.rosemoe.sora.event.ContentChangeEvent;
import io.github.rosemoe.sora.event.EventReceiver;
import io.github.rosemoe.sora.event.Unsubscribe;
import io.github.rosemoe.sora.langs.textmate.TextMateColorScheme;
import io.github.rosemoe.sora.langs.textmate.TextMateLanguage;
import io.github.rosemoe.sora.langs.textmate.registry.FileProviderRegistry;
import io.github.rosemoe.sora.langs.textmate.registry.GrammarRegistry;
import io.github.rosemoe.sora.langs.textmate.registry.ThemeRegistry;
import io.github.rosemoe.sora.langs.textmate.registry.model.GrammarDefinition;
import io.github.rosemoe.sora.langs.textmate.registry.model.ThemeModel;
import io.github.rosemoe.sora.langs.textmate.registry.reader.LanguageDefinitionReader;
import io.github.rosemoe.sora.widget.CodeEditor;
import io.github.rosemoe.sora.widget.schemes.EditorColorScheme;

import java.io.File;
import java.util.List;

import org.eclipse.tm4e.core.grammar.IGrammar;
import org.eclipse.tm4e.core.registry.IThemeSource;
import org.eclipse.tm4e.languageconfiguration.model.LanguageConfiguration;

public class PracticeFragment extends Fragment {
    private FragmentPracticeBinding binding;

    CodeEditor editor;

    /**
     * Bound to the main looper, so every queued character and the Python call itself run on the UI
     * thread.
     */
    private Handler printHandler = new Handler(Looper.getMainLooper());

    /**
     * Holds the last run task posted. Once any run has started it never returns to null, so every
     * later run first empties the handler.
     */
    private Runnable currentPrintRunnable;

    Python py;

    TextView outputView;

    Button runButton;

    Button clearButton;

    /**
     * Built in onViewCreated, and the options-menu callbacks below delegate to it.
     */
    private MenuProvider menuProvider;

    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        // Scoped to this fragment rather than to its view, so the text it holds outlives
        // re-creation of the view.
        PracticeViewModel practiceViewModel =
                new ViewModelProvider(this).get(PracticeViewModel.class);

        binding = FragmentPracticeBinding.inflate(inflater, container, false);
        View root = binding.getRoot();

        py = Python.getInstance();

        outputView = root.findViewById(R.id.outputView);
        editor = root.findViewById(R.id.codeEditor);

        // With nothing saved, the sample program is used, and a missing output leaves the layout's
        // own initial text.
        SharedPreferences prefs = requireContext().getSharedPreferences("editor_prefs", Context.MODE_PRIVATE);
        String savedCode = prefs.getString("saved_code", defaultCode());
        String savedOutput = prefs.getString("saved_output", null);
        if (savedOutput != null) {
            outputView.setText(savedOutput);
        }

        // Set before the observer exists. LiveData hands its current value to the observer once
        // the view lifecycle starts, and that is how the saved code reaches the editor.
        practiceViewModel.setText(savedCode);

        GrammarRegistry tm = GrammarRegistry.getInstance();
        // onViewCreated looks up source.python in this registry, so the grammars must be loaded
        // here first.
        List<GrammarDefinition> data = LanguageDefinitionReader.read("textmate/languages.json");
        // Registers every scope name of the list first, then loads each grammar.
        tm.loadGrammars(data);

        // The equality check skips setText when the value came from the editor itself, since the
        // listener below pushes every edit back into the view model.
        practiceViewModel.getText().observe(getViewLifecycleOwner(), text -> {
            String current = editor.getText().toString();
            if (!current.equals(text)) editor.setText((String) text);
        });

        // Keeps the view model in step with typing, so the observer never restores older text.
        editor.subscribeEvent(ContentChangeEvent.class, new EventReceiver<ContentChangeEvent>() {
            @Override
            public void onReceive(ContentChangeEvent event, Unsubscribe unsubscribe) {
                practiceViewModel.setText(editor.getText().toString());
            }
        });

        return root;
    }

    /**
     * Sample program shown until code of the user's own is saved. R(n) appends three bits to n's
     * binary form, each from the parity of the decimal digit sum, and the program prints the
     * smallest R(n) above 1028 for n from 1 to 999.
     */
    private String defaultCode() {
        return "def R(n):\n" +
                "    n_bin = bin(n)[2:]\n" +
                "    if sum([int(e) for e in str(n)]) % 2 == 1:\n" +
                "        n_bin += '1'\n" +
                "    else:\n" +
                "        n_bin += '0'\n" +
                "    n = int(n_bin, 2)\n" +
                "    if sum([int(e) for e in str(n)]) % 2 == 1:\n" +
                "        n_bin += '1'\n" +
                "    else:\n" +
                "        n_bin += '0'\n" +
                "    n = int(n_bin, 2)\n" +
                "    if sum([int(e) for e in str(n)]) % 2 == 1:\n" +
                "        n_bin += '1'\n" +
                "    else:\n" +
                "        n_bin += '0'\n" +
                "    n = int(n_bin, 2)\n" +
                "    return n\n" +
                "\n" +
                "nums = []\n" +
                "for n in range(1, 1000):\n" +
                "    if R(n) > 1028:\n" +
                "        nums.append(R(n))\n" +
                "print(min(nums))";
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Chars still to be typed and a queued run belong to the view that goes.
        printHandler.removeCallbacksAndMessages(null);
        binding = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Saves code and output so that onCreateView restores them next time, then removes
        // egepie.apk from the app's download folder.
        saveEditorText();
        deleteDownloadedApk();
        // Puts back the app title that onResume replaced.
        requireActivity().setTitle("EgePie");
    }

    @Override
    public void onResume() {
        super.onResume();
        requireActivity().setTitle("Python 3.14.0 (Pre-release)");
    };

    /**
     * Code and output go to the same file in two separate apply() calls. apply() writes
     * asynchronously, so pausing does not wait on disk.
     */
    private void saveEditorText() {
        String code = editor.getText().toString();
        requireContext()
                .getSharedPreferences("editor_prefs", Context.MODE_PRIVATE)
                .edit()
                .putString("saved_code", code)
                .apply();

        String text = outputView.getText().toString();
        requireContext()
                .getSharedPreferences("editor_prefs", Context.MODE_PRIVATE)
                .edit()
                .putString("saved_output", text)
                .apply();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        try {
            // Starts from the registry's current theme model, and the saved theme is loaded
            // further down.
            editor.setColorScheme(new TextMateColorScheme(ThemeRegistry.getInstance(), ThemeRegistry.getInstance().getCurrentThemeModel()));
            // Если темы не хватает расширять, можно добавить новые в assets: textmate/themes/
        } catch (Exception e) {
            // A failure to build the scheme is rethrown unchecked and ends the app rather than
            // leaving the editor unstyled.
            throw new RuntimeException(e);
        }

        ThemeRegistry themeRegistry = ThemeRegistry.getInstance();
        Context context = requireContext();
        // The theme name comes from the app's default preferences and maps to an asset file: the
        // default abyss gives textmate/themes/abyss.json.
        String savedTheme = PreferenceManager.getDefaultSharedPreferences(context).getString("code_theme", "abyss");

        String themePath = "textmate/themes/" + savedTheme + ".json";
        IThemeSource source = IThemeSource.fromInputStream(FileProviderRegistry.getInstance().tryGetInputStream(themePath), themePath, null);
        ThemeModel theme = new ThemeModel(source, savedTheme);

        try {
            themeRegistry.loadTheme(theme);
        } catch (Exception e) {}

        GrammarRegistry tm = GrammarRegistry.getInstance();
        ThemeRegistry themes = ThemeRegistry.getInstance();
        String scope = "source.python";

        // Resolves the Python grammar registered in onCreateView. Without it there is no language
        // to set, so the else branch throws.
        IGrammar iGrammar = tm.findGrammar(scope);

        if(iGrammar != null) {
            String iLangCfgScope = iGrammar.getScopeName();
            LanguageConfiguration iLangCfg = tm.findLanguageConfiguration(iLangCfgScope);

            // The constructor is protected; the empty subclass reaches it.
            TextMateLanguage language = new TextMateLanguage(iGrammar, iLangCfg, tm, themes, true) {};

            // Keywords are forced to red on top of whatever the theme assigns.
            editor.getColorScheme().setColor(EditorColorScheme.KEYWORD, Color.RED);

            // Draws line separators, and whitespace marks only inside a selection.
            editor.setNonPrintablePaintingFlags(CodeEditor.FLAG_DRAW_LINE_SEPARATOR | CodeEditor.FLAG_DRAW_WHITESPACE_IN_SELECTION);
            editor.setEditorLanguage(language);
        } else {
            throw new IllegalArgumentException("Language with " + scope + " scope name not found");
        }

        // The fragment's options menu (shown while it is added) hands its calls to this provider.
        menuProvider = new MenuProvider() {
            @Override
            public void onCreateMenu(@NonNull Menu menu, @NonNull MenuInflater menuInflater) {
                menuInflater.inflate(R.menu.menu_practice, menu);

                MenuItem runItem = menu.findItem(R.id.action_run_code);
                // The run item shows a custom view, and taps on it reach the listener set below.
                View actionView = runItem.getActionView();
                ImageView icon = actionView.findViewById(R.id.runButtonIcon);

                actionView.setOnClickListener(v -> {
                    // The color animation returns to the icon's current tint, or to purple_500
                    // when the icon has none.
                    int defaultColor = icon.getImageTintList() != null
                            ? icon.getImageTintList().getDefaultColor()
                            : ContextCompat.getColor(requireContext(), R.color.purple_500);

                    int effectColor = ContextCompat.getColor(requireContext(), R.color.purple_200);

                    // Keyframes 1 → 1.4 → 1.2 → 1 give a pop that settles back to normal size.
                    ObjectAnimator scaleX = ObjectAnimator.ofFloat(icon, "scaleX", 1f, 1.4f, 1.2f, 1f);
                    ObjectAnimator scaleY = ObjectAnimator.ofFloat(icon, "scaleY", 1f, 1.4f, 1.2f, 1f);
                    scaleX.setInterpolator(new OvershootInterpolator());
                    scaleY.setInterpolator(new OvershootInterpolator());

                    ObjectAnimator rotate = ObjectAnimator.ofFloat(icon, "rotation", 0f, 360f);
                    rotate.setInterpolator(new AccelerateDecelerateInterpolator());

                    // The tint goes from the base color to purple_200 and back, and each frame's
                    // ARGB value is written into the icon.
                    ValueAnimator colorAnim = ValueAnimator.ofArgb(defaultColor, effectColor, defaultColor);
                    colorAnim.setDuration(700);
                    colorAnim.addUpdateListener(a -> icon.setImageTintList(ColorStateList.valueOf((int) a.getAnimatedValue())));

                    ObjectAnimator shakeX = ObjectAnimator.ofFloat(icon, "translationX", 0, 6, -6, 3, -3, 0);
                    shakeX.setInterpolator(new CycleInterpolator(1));
                    shakeX.setDuration(700);

                    ObjectAnimator shakeY = ObjectAnimator.ofFloat(icon, "translationY", 0, 4, -4, 2, -2, 0);
                    shakeY.setInterpolator(new CycleInterpolator(1));
                    shakeY.setDuration(700);

                    // Twelve sparks at 30° steps (0, 30, …, 330) form a full ring around the
                    // icon's centre. For i = 3 the angle is 90°, so dx is about 0 and dy is 50–100
                    // px downward, since screen y grows downward.
                    for (int i = 0; i < 12; i++) {
                        View spark = new View(requireContext());
                        // Size is 4 to 9 px: the random part lies in [0, 6) and the cast
                        // truncates.
                        int sparkSize = (int)(4 + Math.random() * 6);
                        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(sparkSize, sparkSize);
                        spark.setLayoutParams(params);
                        spark.setBackgroundColor(effectColor);
                        spark.setBackgroundTintList(ColorStateList.valueOf(effectColor));
                        ((ViewGroup) actionView).addView(spark);

                        float angle = (float) (i * 30);
                        double distance = 50 + Math.random() * 50;
                        float dx = (float)(distance * Math.cos(Math.toRadians(angle)));
                        // the vertical offset uses its own random distance
                        float dy = (float)(Math.sin(Math.toRadians(angle)) * (50 + Math.random() * 50));

                        // Centres the spark on the icon by subtracting half the spark's size from
                        // the icon's centre point.
                        spark.setX(icon.getX() + icon.getWidth() / 2f - sparkSize / 2f);
                        spark.setY(icon.getY() + icon.getHeight() / 2f - sparkSize / 2f);

                        spark.animate()
                                .translationXBy(dx)
                                .translationYBy(dy)
                                .alpha(0f)
                                .scaleX(0f)
                                .scaleY(0f)
                                .setDuration(800 + (int)(Math.random() * 200))
                                .withEndAction(() -> ((ViewGroup) actionView).removeView(spark))
                                .start();
                    }

                    AnimatorSet animatorSet = new AnimatorSet();
                    animatorSet.playTogether(scaleX, scaleY, rotate, shakeX, shakeY, colorAnim);
                    // The set's 900 ms applies to every child, replacing the 700 ms given to the
                    // color and shake animators, so all six end together.
                    animatorSet.setDuration(900);
                    animatorSet.addListener(new android.animation.AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            // The code runs only after the animation ends, about 900 ms after the
                            // tap.
                            triggerRun(PracticeFragment.this);
                        }
                    });
                    animatorSet.start();
                });

                MenuItem clearItem = menu.findItem(R.id.action_erase_code);
                clearItem.setOnMenuItemClickListener(item -> {
                    AlertDialog dialog = new AlertDialog.Builder(requireContext(), R.style.AlertDialogCustom)
                            .setTitle("Стереть код?")
                            .setMessage("Вы уверены, что хотите очистить весь код? Действие необратимо.")
                            .setPositiveButton("Да", (d, w) -> {
                                // Only the code is erased, and the output pane keeps its text.
                                editor.setText("");
                                Toast.makeText(requireContext(), "Код очищен", Toast.LENGTH_SHORT).show();
                            })
                            .setNegativeButton("Отмена", null)
                            .create();

                    // The custom background is applied only when the dialog has a window.
                    if (dialog.getWindow() != null) {
                        dialog.getWindow().setBackgroundDrawable(AppCompatResources.getDrawable(requireContext(), R.drawable.dialog_bg));
                    }

                    dialog.show();
                    // Returning true consumes the click, so it is not also delivered to
                    // onMenuItemSelected.
                    return true;
                });
            }

            @Override
            public boolean onMenuItemSelected(@NonNull MenuItem menuItem) {
                if (menuItem.getItemId() == R.id.action_run_code) {
                    // This path starts the run at once, without the icon animation.
                    triggerRun(PracticeFragment.this);
                    return true;
                }

                // False leaves any other item to other handlers.
                return false;
            }

            @Override
            public void onPrepareMenu(@NonNull Menu menu) {
                return;
            }

            @Override
            public void onMenuClosed(@NonNull Menu menu) {
                return;
            }
        };
        // Called only after menuProvider is assigned, so the delegating callbacks below find it
        // set.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        menuProvider.onCreateMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        return menuProvider.onMenuItemSelected(item);
    }

    // Запуск кода с “быстрым элегантным” выводом
    private void runCodeWithFastEffect() {
        // Module and code are read now, so edits made while the banner is typing do not change
        // what runs.
        PyObject module = py.getModule("main");
        String userCode = editor.getText().toString();

        // A null argument clears every pending character and any queued run from an earlier tap,
        // so two runs never interleave in the output.
        if (currentPrintRunnable != null) {
            printHandler.removeCallbacksAndMessages(null);
            currentPrintRunnable = null;
        }

        outputView.setText(""); // очищаем

        // постепенно “печатаем” , потом выполняем
        CodeRunTask task = new CodeRunTask(this, module, userCode, 0);
        currentPrintRunnable = task;
        printHandler.post(task);
    }

    /**
     * 15 ms per character for the banner; results are typed at 25 ms.
     */
    private static final int FAST_CHAR_DELAY_MS = 15;

    public static void printCompilingAndRun(PracticeFragment fragment, PyObject mod, String code) {
        // The banner has 31 characters, so its last one is posted at 450 ms and the run at 465 ms.
        fragment.printCompilingThenRun("Compiling...\nBuild successful!\n", mod, code);
    }

    public static void printRunResult(PracticeFragment fragment, PyObject mod, String code) {
        fragment.executeAndPrint(mod, code);
    }

    private void printCompilingThenRun(String banner, PyObject mod, String code) {
        // The mode 1 task calls executeAndPrint once the banner has been typed.
        printAnimated(banner, FAST_CHAR_DELAY_MS, new CodeRunTask(this, mod, code, 1));
    }

    private void printAnimated(String s, int delayPerChar, Runnable afterPrint) {
        // Every character is posted up front with its own delay instead of being chained. At 15
        // ms, index 0 appears at 0 ms and index 2 at 30 ms.
        for (int i = 0; i < s.length(); ++i) {
            printHandler.postDelayed(new UiRunnable(this, i, s, 1), i * delayPerChar);
        }

        // afterPrint is posted one step after the last character, at length × delay. For an empty
        // string it is posted with no delay.
        if (afterPrint != null) {
            printHandler.postDelayed(afterPrint, s.length() * delayPerChar);
        }
    }

    /**
     * Static entry that appends character i of s to the output.
     */
    public static void appendOutputChar(PracticeFragment fragment, String s, int i) {
        fragment.appendChar(s, i);
    }

    private void appendChar(String s, int i) {
        // Appends one character, so i must lie inside s.
        outputView.append(String.valueOf(s.charAt(i)));
    }

    private void executeAndPrint(PyObject mod, String code) {
        try {
            // This runs on the main thread through the Handler, so the UI waits until run_code
            // returns, and its result is turned into text with toString.
            PyObject result = mod.callAttr("run_code", code);
            String out = result.toString();
            if (out == null) out = "";
            printAnimated(out, 25, null);
        } catch (Exception e) {
            printAnimated("❌Error:\n" + e.getMessage(), 25, null);
        }
    }

    /**
     * Shared entry for the animated action view and the plain menu item.
     */
    public static void triggerRun(PracticeFragment fragment) {
        fragment.runCodeWithFastEffect();
    }

    private void deleteDownloadedApk() {
        // The file lives in the app's external Downloads directory, and a toast shows only when
        // the file existed.
        File file = new File(requireContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "egepie.apk");
        if (file.exists()) {
            if (file.delete()) {
                Toast.makeText(requireContext(), "Updater: Старый APK удалён", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(requireContext(), "Updater: Старый APK не найден", Toast.LENGTH_SHORT).show();
            }
        }
    }


}
