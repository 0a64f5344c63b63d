/*
 * Builds a Python reference screen from an ordered map of section titles to texts, inflating one
 * collapsible section per entry into a container inside a ScrollView. Each text is split on
 * "___python" … "___" markers: the prose goes to the section's content view, and each snippet
 * becomes its own code-block view with a copy button. All of these views start hidden. Prose and
 * snippets are both colored by highlightPythonCode, which layers regex-matched spans in a fixed
 * order. Toggling a section expands or collapses every child except the title, taking the
 * direction from the content view's visibility; expansion animates height and scrolls the section
 * toward the upper third of the viewport.
 */
package com.example.egepie.ui.home;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.TypefaceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.example.egepie.R;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Keeps no fields: each handler receives the views it works on as arguments, captured per section
 * when onCreateView builds it.
 */
public class HomeFragment extends Fragment {
    /**
     * An explicit no-argument constructor, which the fragment framework needs in order to recreate
     * the fragment.
     */
    public HomeFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_home, container, false);

        LinearLayout guideContainer = root.findViewById(R.id.pythonGuideContainer);

        // A LinkedHashMap keeps insertion order, so sections appear on screen in the order they
        // are put below; putting an existing title again would replace its text in its original
        // position.
        Map<String, String> guideSections = new LinkedHashMap<>();

        guideSections.put("Типы данных",
                "int — целые числа, которые используются для работы с целочисленными значениями. Можно выполнять арифметические операции, сравнения и использовать в циклах.\n" +
                        "Примеры: 5, -3, 0\n" +
                        "\n" +
                        "float — числа с плавающей точкой (вещественные), применяются для точных вычислений с дробной частью. Можно использовать научную запись.\n" +
                        "Примеры: 3.14, -0.5, 2e3\n" +
                        "\n" +
                        "str — строки, последовательности символов. Строки поддерживают конкатенацию, индексацию, срезы и методы работы с текстом.\n" +
                        "Примеры: \"Привет\", 'Python', \"123\"\n" +
                        "\n" +
                        "bool — логические значения, представляют истину или ложь. Используются в условиях и логических операторах.\n" +
                        "True или False\n" +
                        "\n" +
                        "list — упорядоченный изменяемый список элементов. Поддерживает добавление, удаление, сортировку и другие методы работы с последовательностями.\n" +
                        "Примеры: [1, 2, 3], [\"a\", \"b\", \"c\"]\n" +
                        "\n" +
                        "tuple — упорядоченная неизменяемая последовательность. Можно использовать для хранения фиксированных наборов данных.\n" +
                        "Пример: (1, 2, 3)\n" +
                        "\n" +
                        "set — неупорядоченное множество уникальных элементов. Полезно для удаления дубликатов и выполнения математических операций над множествами.\n" +
                        "Пример: {1, 2, 3}\n" +
                        "\n" +
                        "dict — словарь, структура данных «ключ-значение». Удобно хранить связанные данные и быстро получать доступ по ключу.\n" +
                        "Пример: {\"имя\": \"Анна\", \"возраст\": 18}\n" +
                        "\n" +
                        "Пример для запуска:\n" +
                        "___python\n" +
                        "x = 5\n" +
                        "y = 10\n" +
                        "print(x + y)\n" +
                        "\n" +
                        "fruits = [\"яблоко\", \"банан\"]\n" +
                        "fruits.append(\"киви\")\n" +
                        "print(fruits)\n" +
                        "\n" +
                        "person = {\"имя\": \"Анна\", \"возраст\": 18}\n" +
                        "print(person[\"имя\"])\n" +
                        "___\n");

        guideSections.put("Арифметические операторы",
                "+ сложение → складывает два числа или объединяет строки.\n" +
                        "- вычитание → вычитает одно число из другого.\n" +
                        "* умножение → умножает числа или повторяет строки.\n" +
                        "/ деление → деление с получением вещественного результата.\n" +
                        "// целая часть деления → деление с округлением вниз до ближайшего целого.\n" +
                        "% остаток от деления → возвращает остаток от деления.\n" +
                        "** возведение в степень → возводит число в указанную степень.\n" +
                        "\n" +
                        "Операторы можно комбинировать и использовать с приоритетом, скобки позволяют явно задавать порядок выполнения.\n" +
                        "Пример: x = (5 + 3) * 2\n" +
                        "\n" +
                        "Пример для запуска:___python\n" +
                        "a = 7\n" +
                        "b = 3\n" +
                        "print(a + b)\n" +
                        "print(a - b)\n" +
                        "print(a * b)\n" +
                        "print(a / b)\n" +
                        "print(a // b)\n" +
                        "print(a % b)\n" +
                        "print(a ** b)\n" +
                        "___\n");

        guideSections.put("Логические операторы",
                "and — логическое И, возвращает True, если оба условия истинны.\n" +
                        "or — логическое ИЛИ, возвращает True, если хотя бы одно условие истинно.\n" +
                        "not — отрицание, инвертирует значение True ↔ False.\n" +
                        "==, != — проверка равенства или неравенства.\n" +
                        "<, >, <=, >= — сравнение чисел или строк.\n" +
                        "\n" +
                        "Логические операторы позволяют строить сложные условия для ветвления и циклов, комбинируя несколько выражений.\n" +
                        "\n" +
                        "Пример для запуска:\n" +
                        "___python\n" +
                        "age = 25\n" +
                        "if age > 18 and age < 30:\n" +
                        "    print(\"Молодой человек\")\n" +
                        "\n" +
                        "flag = not False\n" +
                        "print(flag)\n" +
                        "___\n");

        guideSections.put("Условные конструкции",
                "if — выполняется блок кода, если условие истинно (True).\n" +
                        "elif — проверяет дополнительное условие, если предыдущие if / elif были ложными.\n" +
                        "else — выполняется, если все предыдущие условия ложны.\n" +
                        "\n" +
                        "Условные конструкции позволяют управлять логикой программы, делать выбор и реализовывать ветвления.\n" +
                        "Можно вкладывать условия друг в друга, создавая вложенные проверки.\n" +
                        "\n" +
                        "Пример для запуска:___python\n" +
                        "age = 18\n" +
                        "if age < 18:\n" +
                        "    print(\"МалОй\")\n" +
                        "elif age < 60:\n" +
                        "    print(\"Взрослый\")\n" +
                        "else:\n" +
                        "    print(\"Старпёр\")\n" +
                        "\n" +
                        "a, b = 5, 10\n" +
                        "if a > 0:\n" +
                        "    if b > 0:\n" +
                        "        print(\"Оба положительные\")\n" +
                        "___\n");

        guideSections.put("Циклы",
                "for — цикл, повторяющий блок кода заданное количество раз, обычно используется с диапазоном или последовательностью.\n" +
                        "while — цикл, выполняющийся до тех пор, пока условие истинно (True).\n" +
                        "break — прерывает выполнение цикла досрочно.\n" +
                        "continue — пропускает текущую итерацию и переходит к следующей.\n" +
                        "\n" +
                        "Циклы позволяют повторять операции, проходить по коллекциям данных, реализовывать счётчики и логику повторений.\n" +
                        "\n" +
                        "Пример для запуска:___python\n" +
                        "for i in range(5):\n" +
                        "    print(\"Цикл for:\", i)\n" +
                        "\n" +
                        "count = 0\n" +
                        "while count < 3:\n" +
                        "    print(\"Цикл while:\", count)\n" +
                        "    count += 1\n" +
                        "\n" +
                        "for i in range(5):\n" +
                        "    if i == 2:\n" +
                        "        continue\n" +
                        "    if i == 4:\n" +
                        "        break\n" +
                        "    print(\"Цикл с break | continue: \", i)\n" +
                        "\n" +
                        "___\n");

        guideSections.put("Встроенные функции",
                "len(seq) — возвращает длину последовательности, будь то список, строка или кортеж.\n" +
                        "sum(list) — вычисляет сумму числовых элементов списка.\n" +
                        "max(), min() — находят максимальное и минимальное значение в последовательности.\n" +
                        "sorted() — возвращает отсортированную копию последовательности.\n" +
                        "list(), set(), dict() — преобразование между типами данных.\n" +
                        "\n" +
                        "Встроенные функции упрощают работу с коллекциями и типами данных, позволяют быстро получать статистику и преобразовывать структуры.\n" +
                        "\n" +
                        "Пример для запуска:___python\n" +
                        "nums = [3, 1, 4, 2]\n" +
                        "print(len(nums))\n" +
                        "print(sum(nums))\n" +
                        "print(max(nums))\n" +
                        "print(min(nums))\n" +
                        "print(sorted(nums))\n" +
                        "\n" +
                        "text = \"Python\"\n" +
                        "print(list(text))\n" +
                        "___\n");

        guideSections.put("Модуль ipaddress",
                "Модуль ipaddress позволяет работать с IP-адресами и сетями.\n" +
                        "Можно создавать объекты сети, подсети, получать адреса хостов, проверять принадлежность к сети, вычислять broadcast и network адреса.\n" +
                        "\n" +
                        "Пример для запуска:___python\n" +
                        "import ipaddress as ip\n" +
                        "ip_net = ip.ip_network('192.168.1.0/30')\n" +
                        "for host in ip_net.hosts():\n" +
                        "    print(host)\n" +
                        "\n" +
                        "print(\"Network address:\", ip_net.network_address)\n" +
                        "print(\"Broadcast address:\", ip_net.broadcast_address)\n" +
                        "print(\"Количество адресов:\", ip_net.num_addresses)\n" +
                        "___\n");

        guideSections.put("Модуль itertools",
                "Модуль itertools предоставляет функции для работы с итераторами:\n" +
                        "перестановки, комбинации, декартово произведение, бесконечные последовательности и многое другое.\n" +
                        "Полезен для перебора вариантов без ручного написания вложенных циклов.\n" +
                        "\n" +
                        "Пример для запуска:___python\n" +
                        "import itertools as it\n" +
                        "items = [1, 2, 3]\n" +
                        "\n" +
                        "print(\"Перестановки:\")\n" +
                        "for p in it.permutations(items):\n" +
                        "    print(p)\n" +
                        "\n" +
                        "print(\"Комбинации длины 2:\")\n" +
                        "for c in it.combinations(items, 2):\n" +
                        "    print(c)\n" +
                        "\n" +
                        "print(\"Декартово произведение:\")\n" +
                        "for prod in it.product(items, repeat=2):\n" +
                        "    print(prod)\n" +
                        "___\n");

        guideSections.put("Модуль sys",
                "Модуль sys позволяет взаимодействовать с системой и интерпретатором Python.\n" +
                        "Можно получать версию Python, пути поиска модулей, аргументы командной строки, управлять выходом из программы и стандартными потоками ввода/вывода.\n" +
                        "\n" +
                        "Пример для запуска:___python\n" +
                        "import sys\n" +
                        "print(\"Версия Python:\", sys.version)\n" +
                        "print(\"Пути поиска модулей:\", sys.path)\n" +
                        "print(\"Аргументы командной строки:\", sys.argv)\n" +
                        "___\n");

        for (Map.Entry<String, String> entry : guideSections.entrySet()) {

            // The container supplies layout params only; the section is attached after its
            // children and listeners are set up.
            View section = inflater.inflate(R.layout.item_python_section, guideContainer, false);

            TextView title = section.findViewById(R.id.sectionTitle);
            TextView content = section.findViewById(R.id.sectionContent);
            // The cast requires the root of item_python_section to be a LinearLayout; code blocks
            // are appended to it after its inflated children, and the toggle handlers iterate over
            // those same children.
            LinearLayout sectionLayout = (LinearLayout) section;
            title.setText(entry.getKey());

            String fullText = entry.getValue();

            // Code between "___python" and "___" becomes a separate, hidden code block view
            Pattern pattern = Pattern.compile("___python\\s*([\\s\\S]+?)\\s*___");
            // The lazy group stops at the first "___" after the marker, and the surrounding \s*
            // drop blank space. The marker may follow text on the same line, as in "Пример для
            // запуска:___python", or start its own line.
            Matcher matcher = pattern.matcher(fullText);
            // lastIndex marks where unconsumed prose begins; it advances past each whole match,
            // markers included, so no marker text reaches the content view.
            int lastIndex = 0;
            StringBuilder textWithoutCodeBlocks = new StringBuilder();

            while (matcher.find()) {
                // Copies the prose between the previous match and this one; this append overload
                // takes an end index, not a length.
                textWithoutCodeBlocks.append(fullText, lastIndex, matcher.start());

                // The same trimmed string is displayed and later copied, so the clipboard receives
                // exactly the snippet shown, without spans.
                String codeBlock = matcher.group(1).trim();

                View codeBlockView = createCodeBlock(codeBlock, inflater, sectionLayout);
                // Code blocks start GONE like the content, so a section opens and closes as one
                // unit.
                codeBlockView.setVisibility(View.GONE);

                // Appended after the section's existing children, so snippets render below the
                // prose even when they were cut from the middle of the text.
                sectionLayout.addView(codeBlockView);

                lastIndex = matcher.end();
            }

            // Adds whatever follows the last match, usually the trailing "\n"; with no markers
            // lastIndex is 0 and the whole text is kept.
            textWithoutCodeBlocks.append(fullText.substring(lastIndex));
            // Prose is highlighted too, so words such as "int" or "for" in descriptions receive
            // keyword color and the whole content is monospace.
            content.setText(highlightPythonCode(textWithoutCodeBlocks.toString()));
            content.setVisibility(View.GONE);

            // Looked up again on each iteration; every section's listeners get the same ScrollView
            // so an expansion can scroll it.
            ScrollView scrollView = root.findViewById(R.id.homeScroll);

            // Both listeners get identical arguments; the final 0 or 1 is the only difference
            // between the section listener and the content listener.
            section.setOnClickListener(new ToggleClickListener(this, content, sectionLayout, scrollView, section, 0));

            content.setOnClickListener(new ToggleClickListener(this, content, sectionLayout, scrollView, section, 1));

            guideContainer.addView(section);
        }
        return root;
    }

    /**
     * Static entry points take the fragment explicitly and forward to the private handlers with
     * the same arguments.
     */
    public static void onSectionTitleClick(HomeFragment fragment, TextView content, LinearLayout sectionLayout, ScrollView scrollView, View section, View v) {
        fragment.onSectionTitleClick(content, sectionLayout, scrollView, section, v);
    }

    public static void onSectionContentClick(HomeFragment fragment, TextView content, LinearLayout sectionLayout, ScrollView scrollView, View section, View v) {
        fragment.onSectionContentClick(content, sectionLayout, scrollView, section, v);
    }

    /**
     * Toggles the whole section. The direction comes from the content view alone, and every other
     * non-title child follows it, so code blocks always move with the prose.
     */
    private void onSectionTitleClick(TextView content, LinearLayout sectionLayout, ScrollView scrollView, View section, View v) {
                // content stays VISIBLE until a collapse animation ends, so a click during a
                // collapse is read as visible and starts another collapse.
                boolean isVisible = content.getVisibility() == View.VISIBLE;

                for (int j = 0; j < sectionLayout.getChildCount(); j++) {
                    View child = sectionLayout.getChildAt(j);

                    // Skipping by id keeps the title on screen; this only matches while the title
                    // is a direct child of sectionLayout.
                    if (child.getId() == R.id.sectionTitle) continue;

                    if (isVisible) collapseView(child);
                    else expandView(child, scrollView, section);
                }
    }

    /**
     * Same toggle as onSectionTitleClick, reached by tapping the content itself; since hidden
     * content is GONE, this path can only collapse.
     */
    private void onSectionContentClick(TextView content, LinearLayout sectionLayout, ScrollView scrollView, View section, View v) {
                boolean isVisible = content.getVisibility() == View.VISIBLE;

                for (int j = 0; j < sectionLayout.getChildCount(); j++) {
                    View child = sectionLayout.getChildAt(j);

                    if (child.getId() == R.id.sectionTitle) continue;

                    if (isVisible) collapseView(child);
                    else expandView(child, scrollView, section);
                }
    }

    /**
     * Grows v from height 0 to its natural height while scrolling the section into view.
     */
    private void expandView(View v, ScrollView scrollView, View section) {
        // Measuring at the parent's exact width with unspecified height gives the height the view
        // needs once its text wraps. This relies on the parent already being laid out, or the
        // width is 0.
        v.measure(
                View.MeasureSpec.makeMeasureSpec(((View) v.getParent()).getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        );

        int targetHeight = v.getMeasuredHeight();
        ValueAnimator anim = ValueAnimator.ofInt(0, targetHeight);
        // The height is zeroed before the view becomes VISIBLE, so it never draws at full size for
        // a frame before the animation starts.
        v.getLayoutParams().height = 0;
        v.setVisibility(View.VISIBLE);

        anim.setDuration(800);
        // With tension 1.2 the height briefly exceeds targetHeight before settling. At the end the
        // interpolated value is exactly targetHeight, which then remains as a fixed pixel height
        // in the layout params.
        anim.setInterpolator(new OvershootInterpolator(1.2f));
        anim.addUpdateListener(new ScrollAnimationListener(section, scrollView, v));
        anim.start();
    }

    /**
     * Per-frame update for an expansion: applies the animated height to v and eases the ScrollView
     * toward a position that puts the section's top one third of the viewport below its upper
     * edge.
     */
    public static void onExpandUpdate(View section, View v, ScrollView scrollView, ValueAnimator animation) {
            int animatedValue = (int) animation.getAnimatedValue();
            v.getLayoutParams().height = animatedValue;
            v.requestLayout();

            // getTop is relative to the section's parent. Example: top 900 and viewport height
            // 1200 give a target of 900 − 400 = 500.
            int targetScroll = section.getTop() - scrollView.getHeight() / 3;

            float fraction = animation.getAnimatedFraction();
            // Each frame covers a fraction of the distance still remaining from the current
            // scroll. Toward 500 from 0, fraction 0.5 gives 250, then fraction 0.8 gives 250 +
            // 250·0.8 = 450. At fraction 1 the position equals the target, and ScrollView.scrollTo
            // clamps it to the scrollable range, so a negative target stops at 0.
            scrollView.scrollTo(0,
                    (int) ((targetScroll - scrollView.getScrollY()) * fraction + scrollView.getScrollY()));
    }

    /**
     * Shrinks v to 0 and then hides it, over 1200 ms with the animator's default
     * accelerate-decelerate interpolator, slower than the 800 ms expansion.
     */
    private void collapseView(View v) {
        // The start value is the height from the last layout pass, which after a finished
        // expansion equals the fixed targetHeight.
        ValueAnimator anim = ValueAnimator.ofInt(v.getMeasuredHeight(), 0);
        anim.setDuration(1200);
        anim.addUpdateListener(a -> {
            v.getLayoutParams().height = (int) a.getAnimatedValue();
            v.requestLayout();
        });
        // GONE is set only at the end so the view keeps its space while shrinking. Its layout
        // height stays 0 afterwards, and expandView re-measures before reopening it.
        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                v.setVisibility(View.GONE);
            }
        });
        anim.start();
    }

    /**
     * Inflates the view for one snippet; parent supplies layout params, but attaching is left to
     * the caller, which adds it to the section.
     */
    private View createCodeBlock(String code, LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_code_block, parent, false);

        TextView tv = root.findViewById(R.id.codeText);
        TextView copyBtn = root.findViewById(R.id.codeCopyBtn);

        tv.setText(highlightPythonCode(code));

        // The listener keeps the raw string, while the text view shows the highlighted copy.
        copyBtn.setOnClickListener(new DispatchClickListener(this, 0, code));

        return root;
    }

    /**
     * Static entry point for the copy button; forwards the raw snippet to copyCode.
     */
    public static void onCopyButtonClick(HomeFragment fragment, String code, View v) {
        fragment.copyCode(code, v);
    }

    /**
     * Puts code on the clipboard as plain text labelled "code" and confirms with a short toast;
     * requireContext throws IllegalStateException if the fragment is not attached.
     */
    private void copyCode(String code, View v) {
        ClipboardManager cm = (ClipboardManager) requireContext()
                .getSystemService(Context.CLIPBOARD_SERVICE);

        ClipData clip = ClipData.newPlainText("code", code);
        cm.setPrimaryClip(clip);

        Toast.makeText(requireContext(), "Код скопирован!", Toast.LENGTH_SHORT).show();
    }

    /**
     * Color spans are layered in a fixed order: keywords, string literals, comments, called
     * functions, dotted names, then a monospace span over everything. Where color spans overlap,
     * the one set later wins. In print(list(text)), "list" is first blue as a keyword and then
     * yellow as a call; in print("Цикл for:", i), the keyword "for" is recolored by the string
     * span.
     */
    private SpannableString highlightPythonCode(String code) {
        SpannableString spannable = new SpannableString(code);

        // "list", "set" and "dict" also appear in the functions array, where their call form
        // overrides this color.
        String[] keywords = {"int", "float", "str", "bool", "list", "tuple", "set", "dict",
                "for", "while", "if", "elif", "else", "import", "break", "continue",
                "True", "False", "in", "and", "or", "not"};

        int keywordColor = Color.parseColor("#569CD6");
        int stringColor = Color.parseColor("#CE9178");
        int comment = Color.parseColor("#6A9955");

        // Each word goes into the regex unescaped, which works because every entry is plain
        // letters.
        for (String word : keywords) {
            // Whole words only, so the "in" of "print" keeps its color.
            Matcher k = Pattern.compile("\\b" + word + "\\b").matcher(code);
            while (k.find()) {
                spannable.setSpan(new ForegroundColorSpan(keywordColor),
                        k.start(), k.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        // Lazy matching pairs each quote with the next one of the same kind, and . stops at line
        // ends, so a literal never spans lines. Quoted words in the prose, such as 'Python', are
        // colored as well.
        Pattern stringPattern = Pattern.compile("\".*?\"|'.*?'");
        Matcher m = stringPattern.matcher(code);
        while (m.find()) {
            spannable.setSpan(new ForegroundColorSpan(stringColor),
                    m.start(), m.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // Colors from # to the end of the line, including a # inside a string literal, because
        // this pass runs after the string pass.
        Pattern commentPattern = Pattern.compile("#.*");
        Matcher c = commentPattern.matcher(code);
        while (c.find()) {
            spannable.setSpan(new ForegroundColorSpan(comment),
                    c.start(), c.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        int yellow = Color.parseColor("#DCDCAA");

        String[] functions = {"print", "len", "sum", "max", "min", "sorted",
                "list", "set", "dict", "type", "range", "abs", "round", "zip", "enumerate",
                "map", "filter", "any", "all", "append", "remove", "sort", "reverse", "pop", "extend"};

        for (String function : functions) {
            // Only names followed by an opening parenthesis, with optional whitespace between,
            // count as calls, so a type name in prose keeps its keyword color.
            Pattern p = Pattern.compile("\\b" + function + "\\s*\\(");
            Matcher func2 = p.matcher(code);
            while (func2.find()) {
                // end() − 1 leaves the "(" uncolored: for "print(" at index 0, the span covers 0
                // to 5, which is "print" only.
                spannable.setSpan(
                        new ForegroundColorSpan(yellow),
                        func2.start(),
                        func2.end() - 1 ,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                );
            }
        }

        // Matches identifier chains with at least one dot, such as fruits.append or ip_net.hosts.
        // Because it runs after the function pass, it recolors "append" in fruits.append( as well.
        // Parts starting with a digit, like 192.168, do not match, since each part must begin with
        // a letter or underscore.
        Pattern dottedPattern = Pattern.compile("\\b([a-zA-Z_][a-zA-Z0-9_]*)(\\.[a-zA-Z_][a-zA-Z0-9_]*)+");
        Matcher varm = dottedPattern.matcher(code);
        while (varm.find()) {
            spannable.setSpan(
                    new ForegroundColorSpan(Color.parseColor("#4EC9B0")),
                    varm.start(),
                    varm.end(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            );
        }

        // Applied last over the whole text; it changes only the typeface, so the colors set
        // earlier remain.
        spannable.setSpan(
                new TypefaceSpan("monospace"),
                0,
                code.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );
        return spannable;
    }

}
