/*
 * An empty class with no members.
 */
package codec;

public class ProfileSet {
}
