// Stands in for Chaquopy's com.chaquo.python.Python: modules are .py files on the class path, run by the machine's python3.
package com.chaquo.python;

import java.io.File;
import java.net.URISyntaxException;
import java.net.URL;

public class Python {
    private static Python instance;

    public static synchronized Python getInstance() {
        if (instance == null) instance = new Python();
        return instance;
    }

    /** Finds NAME.py on the class path; its folder is where python3 imports it from. */
    public PyObject getModule(String name) {
        URL url = Python.class.getClassLoader().getResource(name + ".py");
        // Throws a plain RuntimeException where Chaquopy throws PyException.
        if (url == null) throw new RuntimeException("ModuleNotFoundError: No module named '" + name + "'");
        try {
            return new PyObject(new File(url.toURI()).getParentFile(), name, null);
        } catch (URISyntaxException e) {
            throw new RuntimeException(e);
        }
    }
}
