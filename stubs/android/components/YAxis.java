// Stand-in for the chart library's axis (not served by the registry): the side a y-axis is on.
package components;

/**
 * Holds only the enum, unlike the library's class with its axis settings.
 */
public class YAxis {
    public enum AxisDependency {
        LEFT, RIGHT
    }
}
