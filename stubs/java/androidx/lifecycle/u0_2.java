// Stands in for lifecycle's ViewModel (built name u0_2).
package androidx.lifecycle;

public abstract class u0_2 extends ViewModel {
}
