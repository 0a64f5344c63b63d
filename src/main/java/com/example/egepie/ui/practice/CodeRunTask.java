/*
 * Wraps one step of a practice run as a Runnable for the fragment's main-thread Handler. Mode 0
 * types the build banner and queues mode 1, and mode 1 executes the code and types its output.
 */
package com.example.egepie.ui.practice;

import com.chaquo.python.PyObject;

public final class CodeRunTask implements Runnable{
    public final PracticeFragment fragment;
    public final PyObject module;
    public final String code;
    public final int mode;

    public CodeRunTask(PracticeFragment fragment, PyObject module, String code, int mode) {
        this.mode = mode;
        this.fragment = fragment;
        this.module = module;
        this.code = code;
    }

    @Override
    public final void run() {
        // Each mode calls a static PracticeFragment entry, so the task holds no logic of its own.
        switch (mode) {
            case 0:
                PracticeFragment.printCompilingAndRun(this.fragment, this.module, this.code);
                break;
            default:
                PracticeFragment.printRunResult(this.fragment, this.module, this.code);
        }
    }
}
