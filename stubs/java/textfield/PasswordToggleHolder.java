// Stands in for material's password-toggle end icon: the field it masks and the layout it refreshes.
package textfield;

import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

public final class PasswordToggleHolder {
    public final TextInputLayout layout;
    public final EditText textField;

    public PasswordToggleHolder(TextInputLayout layout) {
        this.layout = layout;
        this.textField = layout.getEditText();
    }

    public void refreshToggleIcon() {
        layout.refreshEndIconDrawableState();
    }
}
