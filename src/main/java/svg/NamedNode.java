package svg;

/**
 * Marks elements that are not rendered where they stand, only when referenced.
 */
public interface NamedNode
{
}
