/*
 * Carries a target, an int code and one object to an action chosen by kind: a registration result,
 * a character added to practice output, an event passed to a dispatcher's handler, or the end of a
 * code editor layout. The two constructors differ only in argument order.
 */
package com.example.egepie.ui.auth;

import com.example.egepie.ui.practice.PracticeFragment;

import editorlayout.EditorUpdate;
import events.EventDispatcher;

import io.github.rosemoe.sora.widget.CodeEditor;

public final class UiRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final int code;
    public final Object arg;

    public UiRunnable(Object target, int code, Object arg, int kind) {
        this.kind = kind;
        this.target = target;
        this.code = code;
        this.arg = arg;
    }

    public UiRunnable(Object target, Object arg, int code, int kind) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
        this.code = code;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0 -> {
                RegisterActivity activity = (RegisterActivity) target;
                StringBuilder response = (StringBuilder) arg;
                activity.handleRegisterResponse(code, response);
            }
            case 1 -> PracticeFragment.appendOutputChar(
                    (PracticeFragment) target, (String) arg, code);
            case 2 -> {
                EventDispatcher dispatcher = (EventDispatcher) target;
                Object key = arg;
                dispatcher.handler.handle(code, key);
            }
            default -> {
                EditorUpdate holder = (EditorUpdate) target;
                CodeEditor editor = (CodeEditor) arg;
                // The busy state is cleared only if the holder still refers to this editor and its
                // version equals the captured code, so an update whose version no longer matches
                // is ignored.
                if (holder.editor == editor) {
                    int current = holder.version.get();
                    if (code == current) {
                        editor.setLayoutBusy(false);
                        editor.getEventHandler().scrollBy(0f, 0f, false);
                    }
                }
            }
        }
    }
}
