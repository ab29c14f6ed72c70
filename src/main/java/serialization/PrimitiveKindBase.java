package serialization;

/**
 * Uses j1.a_2's no-argument constructor, unlike the other kind bases.
 */
public abstract class PrimitiveKindBase extends j1.a_2 {
}
