// Stands in for material's clear-text end icon: the field it clears and the layout it refreshes.
package textfield;

import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

public final class SearchFieldHolder {
    public final TextInputLayout layout;
    public final EditText editText;

    public SearchFieldHolder(TextInputLayout layout) {
        this.layout = layout;
        this.editText = layout.getEditText();
    }

    public void refreshClearIcon() {
        layout.refreshEndIconDrawableState();
    }
}
