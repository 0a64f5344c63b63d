// Stands in for a grammar element: its kind and text.
package elements;

public final class Element {
    public final int kind;
    public final String text;

    public Element(int kind, String text) {
        this.kind = kind;
        this.text = text;
    }

    @Override
    public String toString() {
        return text;
    }
}
