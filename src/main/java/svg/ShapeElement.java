package svg;

/**
 * Base class for elements that draw a shape.
 */
public abstract class ShapeElement extends SvgElement
{
}
