package app.chart.provider;

/**
 * Bubble charts read their data through bar-line access.
 */
public interface BubbleDataProvider extends BarLineChartDataProvider {
}
