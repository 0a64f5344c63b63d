package app.factory;

/**
 * What an animator made by AnimationFactory animates from.
 */
public interface AnimationSource {
}
