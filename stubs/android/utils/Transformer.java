// Stand-in for the chart library's transformer (not served by the registry): maps chart values to
// pixels.
package utils;

/**
 * Has no members and maps nothing, unlike the library's class.
 */
public class Transformer {
}
