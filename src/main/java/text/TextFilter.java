/*
 * A predicate that answers true when the given text is unsupported.
 */
package text;

public interface TextFilter {
    boolean isUnsupported(CharSequence charSequence);
}
