/*
 * Inherits Diagnostics' fail and error, both of which throw IllegalStateException.
 */
package unnamed;

public final class ExceptionHelper extends Diagnostics {
}
