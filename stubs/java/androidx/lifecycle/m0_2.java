// Stands in for lifecycle's SavedStateHandle (built name m0_2), handed to SavedStateViewModel.
package androidx.lifecycle;

public final class m0_2 {
}
