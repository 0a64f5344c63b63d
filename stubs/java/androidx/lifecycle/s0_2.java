// Stands in for lifecycle's default view-model factory (built name s0_2).
package androidx.lifecycle;

public class s0_2 extends ViewModelProvider.NewInstanceFactory {
}
