// Stands in for tm4e's IndentForEnter (not in the served language-configuration model).
package org.eclipse.tm4e.languageconfiguration.internal.model;

public final class IndentForEnter {
}
