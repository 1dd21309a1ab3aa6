// Stand-in for the chart library's data types (not served by the registry).
package data;

public class CombinedData extends BarLineChartData {
}
