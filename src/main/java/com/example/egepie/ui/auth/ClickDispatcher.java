/*
 * Routes a view click to one of seven actions chosen by kind, so one listener class serves several
 * screens: registration, task download, settings save, clearing a search field, a refresh and a
 * password visibility toggle. The target is cast to the type its kind expects, so a mismatched
 * kind and target fail with a ClassCastException at click time.
 */
package com.example.egepie.ui.auth;

import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.example.egepie.ui.setts.SettsFragment;
import com.example.egepie.ui.tasks.TaskDetailFragment;
import com.google.android.material.datepicker.o_2;

import textfield.PasswordToggleHolder;
import textfield.RefreshableHost;
import textfield.SearchFieldHolder;

public final class ClickDispatcher implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ClickDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0 -> ((RegisterActivity) target).handleRegisterClick(view);
            case 1 -> TaskDetailFragment.onDownloadClicked((TaskDetailFragment) target, view);
            case 2 -> {
                ((o_2) target).throwNoDateSelector();
                throw null;
            }
            case 3 -> SettsFragment.onSaveClicked((SettsFragment) target, view);
            // Clears the text in place, then refreshes the clear icon; a null editable still gets
            // the icon refresh, while a null field skips both.
            case 4 -> {
                SearchFieldHolder holder = (SearchFieldHolder) target;
                EditText field = holder.editText;
                if (field != null) {
                    Editable editable = field.getText();
                    if (editable != null) {
                        editable.clear();
                    }
                    holder.refreshClearIcon();
                }
            }
            case 5 -> ((RefreshableHost) target).refresh();
            default -> {
                PasswordToggleHolder holder = (PasswordToggleHolder) target;
                TextView textView = holder.textField;
                if (textView != null) {
                    // The caret end is read before the transformation method is swapped and put
                    // back afterwards so the cursor stays put; -1 means no selection and is not
                    // restored.
                    int selectionEnd = textView.getSelectionEnd();
                    TextView inner = holder.textField;
                    // A field masked by a PasswordTransformationMethod becomes plain text; any
                    // other state, including no transformation, becomes masked.
                    if (inner != null && inner.getTransformationMethod() instanceof PasswordTransformationMethod) {
                        holder.textField.setTransformationMethod(null);
                    } else {
                        holder.textField.setTransformationMethod(
                                PasswordTransformationMethod.getInstance());
                    }
                    if (selectionEnd >= 0) {
                        holder.textField.setSelection(selectionEnd);
                    }
                    holder.refreshToggleIcon();
                }
            }
        }
    }
}
