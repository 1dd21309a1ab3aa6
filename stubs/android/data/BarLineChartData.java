// Stand-in for the chart library's data types (not served by the registry): data of a bar or line chart.
package data;

public class BarLineChartData extends ChartData {
}
