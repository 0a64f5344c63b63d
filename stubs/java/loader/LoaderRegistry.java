// Stands in for Glide's MultiModelLoaderFactory: builds the loader registered for a model and data class.
package loader;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public final class LoaderRegistry {
    public final HashMap<List<Class<?>>, LoaderFactory> factories = new HashMap<>();

    public ModelLoader create(Class<?> model, Class<?> data) {
        // Keeps one factory per pair; Glide combines several matches.
        LoaderFactory factory = factories.get(Arrays.asList(model, data));
        if (factory == null) {
            throw new IllegalArgumentException("No loader for " + model.getName() + " to " + data.getName());
        }
        return factory.build(this);
    }
}
