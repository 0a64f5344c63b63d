// Stands in for sora's layout job: the editor it is bound to and the current layout version.
package editorlayout;

import io.github.rosemoe.sora.widget.CodeEditor;

import java.util.concurrent.atomic.AtomicInteger;

public final class EditorUpdate {
    public volatile CodeEditor editor;
    public final AtomicInteger version = new AtomicInteger();

    public EditorUpdate(CodeEditor editor) {
        this.editor = editor;
    }
}
