// Stand-in for the chart library's data types (not served by the registry): the data a chart shows.
package data;

/**
 * Holds no data sets, unlike the library's generic class.
 */
public class ChartData {
}
