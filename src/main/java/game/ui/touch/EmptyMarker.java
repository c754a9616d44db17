/*
 * Declares an empty class with no fields or methods.
 */
package game.ui.touch;

public class EmptyMarker
{
}
