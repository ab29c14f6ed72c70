package serialization;

/**
 * Uses SerialKind's no-argument constructor, unlike the other kind bases.
 */
public abstract class PrimitiveKindBase extends kotlinx.serialization.descriptors.SerialKind {
}
