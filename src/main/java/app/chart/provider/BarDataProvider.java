package app.chart.provider;

/**
 * Bar charts read their data through bar-line access.
 */
public interface BarDataProvider extends BarLineChartDataProvider {
}
