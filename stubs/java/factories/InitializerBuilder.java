// Stands in for lifecycle's InitializerViewModelFactoryBuilder; hands on to TaggedDelegate's initializer map.
package factories;

import app.delegate.SharedDelegate;
import app.delegate.TaggedDelegate;

public final class InitializerBuilder extends TaggedDelegate {
    public InitializerBuilder(int tag) {
        super(tag);
    }

    public SharedDelegate build() {
        return collectInitializers();
    }
}
