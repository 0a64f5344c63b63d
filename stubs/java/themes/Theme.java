// Stands in for the theme a GrammarContext holds.
package themes;

public final class Theme {
}
