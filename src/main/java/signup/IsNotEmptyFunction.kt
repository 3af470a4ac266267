/*
 * Returns true when the given string has at least one character, whitespace included.
 */
package signup

object IsNotEmptyFunction : Function1<String, Boolean> {
  override fun invoke(name: String): Boolean = name.isNotEmpty()
}
