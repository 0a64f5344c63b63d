// Stands in for Chaquopy's com.chaquo.python.PyObject: a module whose functions run in python3, or a call's result as text.
package com.chaquo.python;

import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

public class PyObject {
    /** Imports module argv[1], calls argv[2] with the JSON list on stdin; prints str(result), or the error line and exits 1. */
    private static final String CALL = String.join("\n",
            "import importlib, json, sys, traceback",
            "try:",
            "    args = json.load(sys.stdin)",
            "    result = getattr(importlib.import_module(sys.argv[1]), sys.argv[2])(*args)",
            "    sys.__stdout__.write(str(result))",
            "except BaseException:",
            "    sys.__stdout__.write(traceback.format_exc().strip().splitlines()[-1])",
            "    sys.exit(1)");

    private final File dir;
    private final String module;
    private final String text;

    PyObject(File dir, String module, String text) {
        this.dir = dir;
        this.module = module;
        this.text = text;
    }

    public PyObject callAttr(String key, Object... args) {
        try {
            // Unlike Chaquopy, each call starts a new python3, so module state is lost between
            // calls and args must be JSON-encodable.
            ProcessBuilder pb = new ProcessBuilder("python3", "-c", CALL, module, key).directory(dir);
            pb.environment().put("PYTHONIOENCODING", "utf-8");
            pb.redirectError(ProcessBuilder.Redirect.INHERIT);
            Process p = pb.start();
            try (OutputStream in = p.getOutputStream()) {
                in.write(new Gson().toJson(args).getBytes(StandardCharsets.UTF_8));
            }
            String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            if (p.waitFor() != 0) throw new RuntimeException(out);
            // Returns text only, where Chaquopy wraps the Python value.
            return new PyObject(null, null, out);
        } catch (IOException | InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public String toString() {
        return text != null ? text : "<module '" + module + "' from '" + new File(dir, module + ".py") + "'>";
    }
}
