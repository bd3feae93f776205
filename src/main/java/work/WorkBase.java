/*
 * Declares an empty abstract base type with no members.
 */
package work;

public abstract class WorkBase {
}
