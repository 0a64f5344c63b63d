// Stands in for a provider of one instance.
package provider;

public interface InstanceProvider {
    Object get();
}
